/*
 * Mutable holder for an optional array of filter strings, null by default.
 */
package dataRepository.backend.templateAPI.models

class SelectInfoFilterParams {
    var selectInfoFilters: Array<String>? = null
}
