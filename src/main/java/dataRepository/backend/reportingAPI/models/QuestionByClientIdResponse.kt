/*
 * Mutable holder for one question record tied to a client. Every property is nullable and starts
 * as null, so any field that is never set stays null. View settings nest in a ReportViewInfo, and
 * variable definitions sit in a list of QuestionsVariableInfo.
 */
package dataRepository.backend.reportingAPI.models

class QuestionByClientIdResponse {
    var id: String? = null
    var clientId: String? = null
    var referenceName: String? = null
    var queryString: String? = null
    var updatedBy: String? = null
    var createdAt: String? = null
    var linkedToId: String? = null
    var connectorId: String? = null
    var connectorType: String? = null
    var viewInfo: ReportViewInfo? = null
    var linkedToAs: String? = null
    var questionsVariableInfos: List<QuestionsVariableInfo>? = null
    var dateFilter: String? = null
    /**
     * A nullable Int, so an unset limit (null) stays distinct from a limit of zero.
     */
    var paginationLimit: Int? = null
    var allowedToBeMailed: Boolean? = null
    var dataSourceTable: String? = null
    var createdBy: String? = null
    var updatedAt: String? = null
    var createdByName: String? = null
    var updatedByName: String? = null
    var htmlString: String? = null
    var useLegacyQuery: Boolean? = null
    var questionToSideFilter: Boolean? = null
    var customTableColumns: String? = null
}
