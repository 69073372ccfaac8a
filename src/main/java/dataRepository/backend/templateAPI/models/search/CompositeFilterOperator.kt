/*
 * String constants for combining filters with AND or OR logic.
 */
package dataRepository.backend.templateAPI.models.search

object CompositeFilterOperator {
    const val AND: String = "AND"
    const val OR: String = "OR"
}
