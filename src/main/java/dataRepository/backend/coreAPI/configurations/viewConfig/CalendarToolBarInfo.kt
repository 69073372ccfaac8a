/*
 * Toolbar text, colours and text gravity for a calendar, all nullable strings.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class CalendarToolBarInfo	{
    var text : String? = null
    var color : String? = null
    var textColor : String? = null
    var textGravity : String? = null
}
