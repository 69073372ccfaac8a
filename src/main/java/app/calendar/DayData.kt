package app.calendar

/**
 * One cell of the month grid: the day of month it shows, whether it belongs to the month shown,
 * is today or falls on a weekend, its day code (the key events are grouped by), its week of the
 * year, its position in the grid, and the events that touch that day.
 */
data class DayData(
    var dayOfMonth: Int,
    var currentMonth: Boolean,
    var today: Boolean,
    var dayCode: String,
    var weekNumber: Int,
    var events: ArrayList<EventData>,
    var index: Int,
    var isWeekend: Boolean
)
