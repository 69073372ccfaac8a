package calendarutils

import android.content.Context
import app.calendar.CalendarFragmentListener
import app.calendar.EventData
import app.settings.CalendarPresenter
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo
import java.util.Calendar

/**
 * Drives a CalendarPresenter for one calendar view: once enabled, every new date or event list
 * rebuilds the days around the date and hands them to the listener.
 */
class CalendarController(listener: CalendarFragmentListener, context: Context) {

    private val presenter = CalendarPresenter(listener, context)
    private var dateSet = false

    var isEnabled: Boolean = false
        set(value) {
            field = value
            rebuild()
        }

    fun setViewInfo(viewInfo: CalendarViewInfo?) {
        presenter.viewInfo = viewInfo
    }

    fun setDate(date: Calendar) {
        presenter.mTargetDate = date
        dateSet = true
        rebuild()
    }

    fun setEvents(events: ArrayList<EventData>) {
        presenter.events = events
        rebuild()
    }

    /** Events read from the rows with the keys of the view info (set it first). */
    fun prepareEvents(data: ArrayList<HashMap<String, Any>>?): ArrayList<EventData> =
        presenter.parseEvents(data)

    /** The events keyed by each day code they cover. */
    fun buildEvents(): HashMap<String, ArrayList<EventData>> = presenter.groupEventsByDay()

    private fun rebuild() {
        if (isEnabled && dateSet) presenter.buildDays(true)
    }
}
