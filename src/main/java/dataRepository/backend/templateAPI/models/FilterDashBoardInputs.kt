/*
 * Immutable pair of a question ID and a VariableInfo list; neither may be null.
 */
package dataRepository.backend.templateAPI.models

import dataRepository.backend.reportingAPI.models.VariableInfo

data class FilterDashBoardInputs(
    val questionId: Long,
    val variableInfos: List<VariableInfo>,
)
