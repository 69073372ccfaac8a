/*
 * Describes one variable of a question. Each property is nullable and null by default.
 */
package dataRepository.backend.reportingAPI.models

import dataRepository.backend.reportingAPI.enums.QuestionsVariableInfoType

class QuestionsVariableInfo {
    var name: String? = null
    var label: String? = null
    var defaultValue: String? = null
    var category: String? = null
    var type: QuestionsVariableInfoType? = null
    var contentFilter: String? = null
    /**
     * Kept as text rather than a Boolean, unlike the Boolean flags in QuestionByClientIdResponse.
     */
    var hasDefaultValue: String? = null
    var vQueryString: String? = null
    var tag: String? = null
}
