/*
 * Mutable holder for one client dashboard, with audit fields, a config string and the questions it
 * shows. questionIds and questionCoordinatesInfos are separate nullable lists, and nothing here
 * ties them together, so any matching by questionId is left to callers.
 */
package dataRepository.backend.reportingAPI.models

class ReportingDashboardData {
    var id: String? = null
    var clientId: String? = null
    var referenceName: String? = null
    var appDashboardConfig: String? = null
    var createdBy: String? = null
    var createdAt: String? = null
    var createdByName: String? = null
    var updatedBy: String? = null
    var updatedAt: String? = null
    var updatedByName: String? = null
    var questionCoordinatesInfos: List<QuestionCoordinatesInfo>? = null
    var questionIds: List<String>? = null
}
