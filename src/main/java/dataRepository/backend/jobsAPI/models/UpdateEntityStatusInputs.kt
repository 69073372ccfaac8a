/*
 * Mutable request model for updating an entity's status. Every field is nullable, and the ids are
 * held as strings rather than numbers.
 */
package dataRepository.backend.jobsAPI.models

import dataRepository.backend.sigmaAPI.models.getAllRide.Coordinate

class UpdateEntityStatusInputs {
    var entityId : String? = null
    var statusId : String? = null
    var userType : String? = null
    var level : String? = null
    var assignedToUserType : String? = null
    var assignedTo : String? = null
    var entityName : String? = null
    var isDistaEntity : Boolean? = null
    var type : String? = null
    var distaEntityId : String? = null
    var location : Coordinate? = null
}
