/*
 * One search condition. It holds a field name, string filter operators, a single value or a list
 * of values, an index and a FieldType. Only the two input values are mutable.
 */
package dataRepository.backend.templateAPI.models.search

import dataRepository.backend.jobsAPI.models.FieldType

open class SearchField {
    val name: String? = null
    val compositeFilterOperator: String? = null
    val filterOperator: String? = null
    var inputValue: Any? = null
    var inputValueList: List<Any?>? = null
    val eavField = false
    val index: Int? = null
    val fieldType: FieldType? = null
}
