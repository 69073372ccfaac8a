/*
 * Lists the six view kinds that a selection field can be shown as.
 */
package dataRepository.backend.templateAPI.enums

enum class ViewType {
    CHIP, CHECKBOX, RADIO, SELECT, MULTISELECT, MULTISELECTWITHSEARCH
}
