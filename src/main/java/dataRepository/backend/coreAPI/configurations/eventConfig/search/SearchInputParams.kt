/*
 * Read-only search request settings, since every property has a private setter or is a val.
 * Several getters swap missing values for defaults, so callers see ASC ordering and false flags
 * instead of null.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig.search

import app.helpers.AndroidHelpers

class SearchInputParams {

    var searchFrom: String? = null
        private set

    var entityName: String? = null
        private set

    var fields: List<SearchFieldConfig>? = null
        private set

    var limit: Int? = null
        private set

    var offset: Int? = null
        private set

    var startCursor: String? = null
        private set

    var addActionEvent: String? = null
        private set

    var addActionName: String? = null
        private set

    var apiMethod: String? = null
        private set

    /**
     * Returns ASC when AndroidHelpers.isNullOrBlankString flags the stored value; otherwise stored
     * text such as DESC passes through.
     */
    var orderBy: String? = null
        private set
        get() = if (AndroidHelpers.isNullOrBlankString(field)) "ASC" else field

    var sortOutputBy : String? = null
        private set

    val dynamicEntity : Boolean? = false
        get() = field ?: false

    var templateId : Long? = null
        private set

    var dynamicEntityName : String? = null
        private set

    /**
     * Starts from dynamicEntity's getter, so it is false unless dynamicEntity holds true;
     * fetchOtherDetails copies this value the same way, which relies on declaration order.
     */
    val distaEntity : Boolean? = dynamicEntity
        get() = field ?: false

    val fetchOtherDetails : Boolean? = distaEntity
        get() = field ?: false
}
