/*
 * Room DAO for task_status_table. It adds a full clear and a status lookup to IBaseDao's shared
 * operations. The lookup returns null when no row has both the id and the type.
 */
package dataRepository.database.dao

import androidx.room.Dao
import androidx.room.Query
import dataRepository.database.models.TaskStatusTable

@Dao
interface ITaskStatusDao : IBaseDao<TaskStatusTable> {

    @Query("DELETE FROM task_status_table")
    fun clear()

    @Query("SELECT status FROM task_status_table WHERE id = :id AND type = :type")
    fun getTaskByIdAndCustomerJobType(id: String?, type: String?, entityName: String): String?
}
