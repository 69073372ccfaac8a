/*
 * Header view settings on ViewInfo; search and the all-category tab both default to enabled.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig

class HeaderInfo : ViewInfo()	{
    var isSearchEnabled : Boolean = true

    var isAllCategoryTabRequired : Boolean = true
}
