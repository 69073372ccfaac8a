/*
 * Named minimum and maximum bounds for one y-axis series, kept as nullable strings.
 */
package dataRepository.backend.reportingAPI.models

class YAxisMinMaxValueMap {
    var name: String? = null
    var minValue: String? = null
    var maxValue: String? = null
}
