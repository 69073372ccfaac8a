/*
 * Holds a flat, mutable record whose properties are all nullable and start as null. It implements
 * java.io.Serializable, so instances can be written with Java object serialization.
 */
package dataRepository.database.models

import java.io.Serializable

class TaskData : Serializable {
    var id: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var updatedBy: String? = null
    var createdBy: String? = null
    var allowedOnApp: Boolean? = null
    var allowedOnWeb: Boolean? = null
    var distaEntity: Boolean? = null
    var distaEntityForWeb: Boolean? = null
    var distaEntityForApp: Boolean? = null
    /**
     * A null value means unset, which is distinct from an order of zero.
     */
    var sortOrderApp: Int? = null
    var clientIdid: String? = null
    var entityName: String? = null
    var active: Boolean? = null
    var deleted: Boolean? = null
    var openTemplateInEdit: Boolean? = null
    var stateKindApp: String? = null
    var type: String? = null
    var fromStateName: String? = null
    var fromStateId: String? = null
    var fromStateType: String? = null
    var toStateName: String? = null
    var toStateType: String? = null
    /**
     * The from and to state fields are set independently, and nothing here checks that they are
     * consistent.
     */
    var toStateId: String? = null
}
