package calendardata

import android.content.Context
import app.calendar.DayData
import calendarview.SteppedCalendarView
import java.util.Calendar

/**
 * A day calendar view: told when its calendar controller has rebuilt the days around the shown
 * date, and moved a day at a time.
 */
interface CalendarFragmentListener : SteppedCalendarView, app.calendar.CalendarFragmentListener {

    fun onCalendarUpdated(
        context: Context,
        month: String,
        days: ArrayList<DayData>,
        isSelectedDate: Boolean,
        currTargetDate: Calendar
    )

    /** Moves the shown day: "PLUS" to the next day, "MINUS" to the previous one. */
    fun navigateDay(operationToPerform: String)

    override fun navigate(operation: String) = navigateDay(operation)

    override fun updateCalendar(
        context: Context,
        month: String,
        days: ArrayList<DayData>,
        withEvents: Boolean,
        targetDate: Calendar
    ) = onCalendarUpdated(context, month, days, withEvents, targetDate)
}
