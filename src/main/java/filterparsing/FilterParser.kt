package filterparsing

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo

/**
 * Builds filter configs from the plain values a screen is given.
 */
object FilterParser {

    /**
     * A date filter config for a named range (e.g. "MTD") of the given filter type: the bundle
     * keys "range" and "filterType", and the filter itself under "searchFilterInfos".
     */
    @JvmStatic
    fun buildDateFilterConfig(range: String?, filterType: String?): HashMap<String, Any?> {
        val searchFilterInfo = SearchFilterInfo()
        searchFilterInfo.filterType = filterType
        return hashMapOf(
            "range" to range,
            "filterType" to filterType,
            "searchFilterInfos" to searchFilterInfo
        )
    }
}
