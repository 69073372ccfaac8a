/*
 * Pairs a dashboard id with one filter value of any type.
 */
package dataRepository.database.models

data class QuestionResponseFilterTable(
    val dashboardId: Int,
    val filterValue: Any
)
