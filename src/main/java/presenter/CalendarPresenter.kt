package presenter

import android.content.Context
import calendarview.CalendarViewActions
import calendarview.SteppedCalendarView
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo
import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewCallbacks

/**
 * Holds the state of the calendar screen: the calendar view (day or month) shown at the moment
 * and the view info of the screen's default calendar view.
 */
class CalendarPresenter(val callbacks: CalendarViewCallbacks, val context: Context) {

    private var activeView: CalendarViewActions? = null
    private var viewInfo: CalendarViewInfo? = null

    fun setViewInfo(viewInfo: CalendarViewInfo?) {
        this.viewInfo = viewInfo
    }

    fun setActiveView(view: CalendarViewActions) {
        activeView = view
    }

    /** The day or month view shown now; setActiveView must have been called with one first. */
    fun getActiveView(): SteppedCalendarView =
        activeView as? SteppedCalendarView ?: throw IllegalStateException("No calendar view is active")
}
