/*
 * Search field settings that add an optional inputValueEntity string to SearchField.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.search

import dataRepository.backend.templateAPI.models.search.SearchField

class SearchFieldConfig : SearchField() {

    var inputValueEntity : String? = null

}
