/*
 * String constants naming per-field comparisons: equality, membership, less than, greater than.
 */
package dataRepository.backend.templateAPI.models.search

object FilterOperator {
    const val EQUAL = "EQUAL"
    const val IN = "IN"
    const val LESS_THAN = "LESS_THAN"
    const val GREATER_THAN = "GREATER_THAN"
}
