/*
 * Calendar bottom view settings that add a nullable visibility flag to ViewInfo.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class CalendarBottomViewInfo : ViewInfo() {
    var bottomViewVisibility : Boolean? = null
}
