/*
 * One search hit: its id, entity field map and extra-fields map.
 */
package dataRepository.backend.templateAPI.models.search

class EntitySearchResult {
    val entity: Map<String, Any?>? = null
    var id: Long? = null
    val otherFields: Map<String, Any?>? = null
}
