/*
 * Adds calendar display settings on top of AppPreferences, read from the same shared preferences.
 * Past events dim by default, weekend highlighting and week numbers stay off until set, and the
 * highlight color defaults to a red resource.
 */
package app.settings

import android.content.Context

import ma.dista.R

class CalendarPreferences(context: Context) : AppPreferences(context) {

    companion object Factory {
        fun create(context: Context): CalendarPreferences = CalendarPreferences(context)
    }

    fun isDimPastEvents(): Boolean {
        return prefs.getBoolean("dim_past_events", true)
    }

    fun isHighlightWeekends(): Boolean {
        return prefs.getBoolean("highlight_weekends", false)
    }

    fun getHighlightWeekendsColor(): Int {
        return prefs.getInt("highlight_weekends_color", context.resources.getColor(R.color.md_red))
    }

    fun isShowWeekNumbers(): Boolean {
        return prefs.getBoolean("week_numbers", false)
    }
}
