/*
 * Mutable holder of an optional list of status strings, null by default.
 */
package dataRepository.backend.templateAPI.models

class SurveyFormQueryParams {
    var surveyStatus: List<String>? = null
}
