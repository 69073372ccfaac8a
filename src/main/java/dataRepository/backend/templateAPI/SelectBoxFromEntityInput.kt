/*
 * Holds the parameters that describe how a select box takes its options from another entity.
 */
package dataRepository.backend.templateAPI

class SelectBoxFromEntityInput (
    var entityFieldName: String,
    var selectModuleId: Long,
    var selectEntityId: Long,
    var selectTemplateId: Long,
    var selectDisplayFieldId: Long,
    var selectKeyFieldId: Long,
    var selectEntityName: String,
    var getDistaEntityInfoList: Boolean,
    var isCoreEntity: Boolean,
    var filterMap: Map<String, Any>,
    var selectInfoFilters: Array<String>? = null
) {

}
