package ma.dista.activities.calendarActivity.ui.main.monthViewFragment

import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewCallbacks

/**
 * Marker type for month view callbacks; it adds nothing to CalendarViewCallbacks.
 */
interface MonthViewListener : CalendarViewCallbacks {
}
