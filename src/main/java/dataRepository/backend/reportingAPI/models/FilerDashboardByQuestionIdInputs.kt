/*
 * Mutable holder for the inputs of a dashboard query on one question, with client, query text and
 * a date range all kept as nullable strings.
 */
package dataRepository.backend.reportingAPI.models

class FilerDashboardByQuestionIdInputs {
    var clientId: String? = null
    var questionId: String? = null
    var modifiedQueryString: String? = null
    var fromDate: String? = null
    var toDate: String? = null
}
