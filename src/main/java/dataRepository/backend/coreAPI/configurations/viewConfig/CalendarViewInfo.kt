/*
 * One calendar view: date format, integer bounds, height per hour in dp, keys for colour coding
 * and slot start and end, title and an optional bottom view. showFab defaults to false; the rest
 * start null.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class CalendarViewInfo : ViewInfo() {
    var dateFormat : String? = null
    var startBound : Int? = null
    var endBound : Int? = null
    var eachHourHeightInDp : Float? = null
    var colorCodeKey : String? = null
    var startSlotKey : String? = null
    var endSlotKey : String? = null
    var showFab : Boolean = false
    var title : String? = null
    var calendarBottomViewInfo : CalendarBottomViewInfo? = null
}
