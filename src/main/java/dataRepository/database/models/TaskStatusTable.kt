/*
 * Holds a mutable record of six nullable properties; unlike TaskData, it is not Serializable.
 */
package dataRepository.database.models

class TaskStatusTable {
    var index: Int? = null
    var taskType: String? = null
    var taskId: String? = null
    var possibleStates: String? = null
    var entityName: String? = null
    var createdAt: String? = null
}
