/*
 * Groups a toolbar, several calendar views, the default view type and a holder name.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class CalendarViewInfoHolder : ViewInfo() {
    var calendarToolBarInfo : CalendarToolBarInfo? = null
    var calendarViewInfos : List<CalendarViewInfo>? = null
    var defaultCalendarViewInfoType : String? = null
    var calendarViewInfoName : String? = null
}
