/*
 * Pairs a list of select-box inputs with two result maps keyed by string.
 */
package dataRepository.backend.templateAPI

import dataRepository.backend.templateAPI.models.DistaEntityInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo

class SelectBoxFromEntityInputOutput(selectBoxFromEntityInputList: List<SelectBoxFromEntityInput>?) {
    var selectBoxFromEntityInputList: List<SelectBoxFromEntityInput>? = selectBoxFromEntityInputList
    /**
     * Stays null until code elsewhere assigns it, so readers must handle an unset map.
     */
    var selectFieldInfoMap: Map<String, List<SelectFieldInfo>>? = null
    var selectDistaEntityInfoListMap: Map<String, List<DistaEntityInfo>>? = null
}
