/*
 * Mutable request body for the list-by-level and status-details POST calls. Every field is
 * nullable and starts as null, so a caller sets only the filters it needs.
 */
package dataRepository.backend.distaEntityAPI

class DistaEntityListInputs {
    var levelIdList: List<Long?>? = null
    var distaEntitiesId: Long? = null
    var templateId: Long? = null
    var limit: Int? = null
    var deleted: Boolean? = null
    var active: Boolean? = null
    var after: String? = null
    var before: String? = null
    var clientId: Long? = null

    /**
     * Used by the verbose log in distaEntitiesByLevel; it labels deleted and active as isDeleted
     * and isActive and puts quotes around after and before.
     */
    override fun toString(): String {
        return "DistaEntityListInputs{" +
                "levelIdList=" + levelIdList +
                ", distaEntitiesId=" + distaEntitiesId +
                ", templateId=" + templateId +
                ", limit=" + limit +
                ", isDeleted=" + deleted +
                ", isActive=" + active +
                ", after='" + after + '\'' +
                ", before='" + before + '\'' +
                ", clientId=" + clientId +
                '}'
    }
}
