/*
 * Serializable description of transitions out of one named state of an entity, listing the task
 * data for its success and failure outcomes.
 */
package dataRepository.database.models

import java.io.Serializable

class PossibleStates : Serializable {
    var fromStateId: String? = null

    var fromStateName: String? = null

    var entityName: String? = null

    var type: String? = null

    var failureStateListApp: List<TaskData>? = null

    var successStateListApp: List<TaskData>? = null
}
