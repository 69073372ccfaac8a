/*
 * Holds selection-group options; all are nullable except hideSelectAllOption, which defaults to
 * false.
 */
package dataRepository.backend.templateAPI

import dataRepository.backend.templateAPI.enums.Orientation

class SelectionGroupParam {
    /**
     * No check here keeps this at or below upperSelectionLimit.
     */
    var lowerSelectionLimit: Int? = null
    var displayOrientation: Orientation? = null
    var selectionCountEnabled: Boolean? = null
    var hideSelectAllOption: Boolean = false
    var upperSelectionLimit: Int? = null
    var injectedValuesByKey: String? = null
}
