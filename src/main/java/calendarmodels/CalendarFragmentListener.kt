package calendarmodels

import android.content.Context
import androidx.fragment.app.Fragment
import app.calendar.DayData
import calendarview.SteppedCalendarView
import java.util.Calendar

/**
 * A month calendar view: gets the month grid from its presenter and maps the calendar screen's
 * actions onto its own steps (a step reloads the month report, the redraw refreshes the events).
 */
interface CalendarFragmentListener : SteppedCalendarView, app.calendar.CalendarFragmentListener {

    fun onDaysUpdated(context: Context, month: String, days: ArrayList<DayData>, refresh: Boolean, currTargetDate: Calendar)

    /** The month label of the day code, or of the shown month when the code is empty. */
    fun resolveDayCode(mDayCode: String): String

    fun getCurrentCalendar(): Calendar

    /** Rebuilds the grid of the shown month with its events. */
    fun refreshEvents()

    fun refreshEventsOnResume()

    /** Moves the shown month: "PLUS" forward, "MINUS" back. */
    fun onNavigate(operationToPerform: String)

    fun setDayCode(dayCode: String)

    fun getFragment(): Fragment

    override fun asFragment(): Fragment = getFragment()

    override fun formatDayLabel(dayCode: String): String = resolveDayCode(dayCode)

    override fun navigate(operation: String) = onNavigate(operation)

    override fun goLeft() = refreshEvents()

    override fun goRight() = refreshEvents()

    override fun getCalendarDate(): Calendar = getCurrentCalendar()

    override fun onDatePicked(dayCode: String) {
        setDayCode(dayCode)
        refreshEvents()
    }

    override fun updateCalendar(context: Context, month: String, days: ArrayList<DayData>, withEvents: Boolean, targetDate: Calendar) =
        onDaysUpdated(context, month, days, withEvents, targetDate)
}
