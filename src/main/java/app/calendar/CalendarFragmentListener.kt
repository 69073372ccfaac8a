package app.calendar

import android.content.Context
import java.util.Calendar

/**
 * Receives the month grid each time the calendar presenter builds it: the month's title, its 42
 * cells, whether events were applied to them, and the date the grid is built around.
 */
interface CalendarFragmentListener {
    fun updateCalendar(
        context: Context,
        month: String,
        days: ArrayList<DayData>,
        withEvents: Boolean,
        targetDate: Calendar
    )
}
