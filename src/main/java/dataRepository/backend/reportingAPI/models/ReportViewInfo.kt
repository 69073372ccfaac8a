/*
 * Chart display settings, nested in QuestionByClientIdResponse.viewInfo. All fields are nullable.
 */
package dataRepository.backend.reportingAPI.models

import dataRepository.backend.reportingAPI.enums.Legend
import dataRepository.backend.reportingAPI.enums.ViewInfoType

class ReportViewInfo {
    var title: String? = null
    var legend: Legend? = null
    var type: ViewInfoType? = null
    var xAxisFieldLabel: String? = null
    /**
     * A list, so several y-axis labels can be held. Per-series bounds are kept separately in
     * yAxisMinMaxValueMap.
     */
    var yAxisFieldLabel: List<String>? = null
    var library: String? = null
    var color: String? = null
    var yAxisMinMaxValueMap: List<YAxisMinMaxValueMap>? = null
}
