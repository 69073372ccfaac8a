/*
 * Reads theme colors and the week-start flag from the shared preferences that PrefsHelper
 * supplies. Each getter falls back to an app color resource, or to the locale's calendar, when its
 * key is unset. CalendarPreferences extends this class and reuses the protected prefs and context.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

import java.util.Calendar
import java.util.Locale

import ma.dista.R

import preferences.PrefsHelper

open class AppPreferences(val context: Context) {
    protected val prefs: SharedPreferences = PrefsHelper.getSharedPrefs(context)

    companion object Factory {
        fun create(context: Context): AppPreferences = AppPreferences(context)
    }

    fun getAccentColor(): Int {
        return prefs.getInt("accent_color", context.resources.getColor(R.color.colorPrimary))
    }

    fun getBackgroundColor(): Int {
        return prefs.getInt("background_color", context.resources.getColor(R.color.pageBackground))
    }

    fun getPrimaryColor(): Int {
        return prefs.getInt("primary_color_2", context.resources.getColor(R.color.colorPrimary))
    }

    fun getTextColor(): Int {
        return prefs.getInt("text_color", context.resources.getColor(R.color.textPrimary))
    }

    /**
     * Defaults to true only when the default locale's calendar starts weeks on Sunday.
     */
    fun isSundayFirst(): Boolean {
        return prefs.getBoolean("sunday_first", Calendar.getInstance(
                Locale.getDefault()).getFirstDayOfWeek() === Calendar.SUNDAY)
    }
}
