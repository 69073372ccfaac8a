/*
 * Mutable request holder for a search: templateId, a list of SearchField filters, paging values
 * (limit, offset, startCursor), entity selection flags and names, and apiMethod. It can be filled
 * in one call to the full constructor or built empty and then set property by property.
 */
package dataRepository.backend.templateAPI.models.search

class CreateSectionInputs {
    var templateId: Long? = null
    var fields: List<SearchField>? = null
    var limit: Int? = null
    var offset: Int? = null
    var entityName: String? = null
    var dynamicEntity: Boolean? = false
    var distaEntity: Boolean? = false
    var dynamicEntityName: String? = null
    var startCursor: String? = null
    var fetchOtherDetails: Boolean? = false
    var apiMethod: String? = null

    constructor(
        templateId: Long?,
        fields: List<SearchField>?,
        limit: Int?,
        offset: Int?,
        entityName: String?,
        dynamicEntity: Boolean?,
        distaEntity: Boolean?,
        dynamicEntityName: String?,
        startCursor: String?,
        fetchOtherDetails: Boolean?,
        apiMethod: String?
    ) {
        this.templateId = templateId
        this.fields = fields
        this.limit = limit
        this.offset = offset
        this.entityName = entityName
        this.dynamicEntity = dynamicEntity
        this.distaEntity = distaEntity
        this.dynamicEntityName = dynamicEntityName
        this.startCursor = startCursor
        this.fetchOtherDetails = fetchOtherDetails
        this.apiMethod = apiMethod
    }

    /**
     * Keeps the declared defaults: every property is null except dynamicEntity, distaEntity and
     * fetchOtherDetails, which start false.
     */
    constructor()
}
