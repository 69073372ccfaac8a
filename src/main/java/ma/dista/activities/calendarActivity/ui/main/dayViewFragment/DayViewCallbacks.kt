/*
 * Declares the day view's callbacks as the calendar view's callbacks, adding nothing.
 */
package ma.dista.activities.calendarActivity.ui.main.dayViewFragment

import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewCallbacks

interface DayViewCallbacks: CalendarViewCallbacks
