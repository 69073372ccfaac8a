package dataRepository.database.dao_Impl.interfaces

import dataRepository.database.dao.ITaskStatusDao
import dataRepository.database.models.TaskStatusTable

import io.reactivex.Observable

interface ITaskStatusCache :
    IBaseCache<ITaskStatusDao?, TaskStatusTable, String> {
    /**
     * Throws a NullPointerException when getType returns null, because of the !! operator.
     */
    fun getTaskData(taskId: String?, taskType: String?, entityName: String): String? {
        return getType()!!.getTaskByIdAndCustomerJobType(taskId, taskType, entityName)
    }

    /**
     * Inserts a list of status items into the database.
     *
     * @param taskStatusTableList the list of task status items to be inserted
     * @return an Observable that emits a boolean indicating the success of the insertion operation
     */
    fun insertStatusChain(taskStatusTableList: List<TaskStatusTable>?): Observable<Boolean> {
        return Observable.fromCallable {
            // Clearing runs first, so the table ends up empty even when the list is null or empty,
            // and in that case the result is false.
            getType()!!.clear()
            // The insert result only counts as success when it is non-null; the null check on the
            // list is already covered by isNullOrEmpty.
            taskStatusTableList != null && !taskStatusTableList.isNullOrEmpty() && getType()!!.insert(taskStatusTableList) != null
        }
    }

    /**
     * Clear all records in the table
     */
    override fun clear(): Observable<Boolean> {
        // The work is deferred by fromCallable and runs only when the Observable is subscribed.
        return Observable.fromCallable {
            getType()!!.clear()
            true
        }
    }
}
