/*
 * A plain mutable holder for one role in a client's access hierarchy. It carries the role's names,
 * its level, its flags, and its links to parent and child roles. It does no checking of its own.
 * Every reference field starts as null, the two flags start as false and the two unique ids start
 * as 0.
 */
package dataRepository.backend.clientRoleHierarchyAPI.models

class ClientAccessHierarchyInput {
    //input

    var clientId: Long? = null
    var id: Long? = null
    var roleName: String? = null
    var roleDisplayName: String? = null
    var levelName: String? = null
    var level: Long? = null
    var roleLevelId: Long? = null
    var isEnabled: Boolean = false
    var isDeleted: Boolean = false
    /**
     * These ids default to 0 rather than null, so an id that was never set cannot be told apart
     * from a real id of 0.
     */
    var uniqueId: Long = 0
    var prevUniqId: Long = 0
    /**
     * Links are kept both by role name and by numeric id, and nothing here keeps the two lists in
     * step or of equal length.
     */
    var parentRoles: List<String>? = null
    var childRoles: List<String>? = null
    var parentIds: List<Long>? = null
    var childIds: List<Long>? = null
}
