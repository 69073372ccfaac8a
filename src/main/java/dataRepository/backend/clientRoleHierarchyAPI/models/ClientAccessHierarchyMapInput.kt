/*
 * Groups several role entries with a current level and a minimum and maximum level; nothing here
 * checks that minLevel is at most maxLevel.
 */
package dataRepository.backend.clientRoleHierarchyAPI.models

class ClientAccessHierarchyMapInput{


    var orgRoleHierarchyInputs : List<ClientAccessHierarchyInput>? = null
    var level: Long? = null
    var minLevel: Long? = null
    var maxLevel: Long? = null


}
