/*
 * Wraps a task status DAO as a reactive cache: insert, update and delete pass this instance and
 * the entity to BaseCacheRx, while getType hands the stored DAO to the default methods of
 * ITaskStatusCache. One shared instance is created lazily through getInstance.
 */
package dataRepository.database.dao_Impl

import androidx.lifecycle.LiveData

import dataRepository.database.dao.ITaskStatusDao
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx
import dataRepository.database.dao_Impl.interfaces.ITaskStatusCache
import dataRepository.database.models.TaskStatusTable

import io.reactivex.Observable

class TaskStatusCache_Impl(dao: ITaskStatusDao?) : ITaskStatusCache {

    /**
     * The DAO given at construction may be null, and getType returns it as it is.
     */
    private val ITaskStatusDao = dao

    override fun getCount(): Observable<Int> {
        TODO("Not yet implemented")
    }

    override fun getRecordByPrimaryKey(key: String): Observable<TaskStatusTable> {
        TODO("Not yet implemented")
    }

    override fun getList(): Observable<List<TaskStatusTable>> {
        TODO("Not yet implemented")
    }

    override fun getLiveList(): LiveData<List<TaskStatusTable>> {
        TODO("Not yet implemented")
    }

    override fun deleteRecordByPrimaryKey(key: String): Observable<Int> {
        TODO("Not yet implemented")
    }

    /**
     * Each write returns whatever BaseCacheRx builds, cast unchecked to Observable<Boolean>, so
     * the emitted type rests on that helper.
     */
    @Suppress("UNCHECKED_CAST")
    override fun insert(entity: TaskStatusTable): Observable<Boolean> =
        BaseCacheRx.insertRecord(this, entity) as Observable<Boolean>

    @Suppress("UNCHECKED_CAST")
    override fun insert(entity: List<TaskStatusTable>): Observable<Boolean> =
        BaseCacheRx.insertRecords(this, entity) as Observable<Boolean>

    @Suppress("UNCHECKED_CAST")
    override fun update(entity: TaskStatusTable): Observable<Boolean> =
        BaseCacheRx.updateRecord(this, entity) as Observable<Boolean>

    @Suppress("UNCHECKED_CAST")
    override fun delete(entity: TaskStatusTable): Observable<Boolean> =
        BaseCacheRx.deleteRecord(this, entity) as Observable<Boolean>

    companion object {
        var mTaskStatusCache_Impl: TaskStatusCache_Impl? = null

        // Only the first call creates the instance; later calls return it and ignore their dao
        // argument, so the first DAO passed stays in use.
        fun getInstance(dao: ITaskStatusDao?): ITaskStatusCache {
            if (mTaskStatusCache_Impl == null) {
                mTaskStatusCache_Impl = TaskStatusCache_Impl(dao)
            }
            return mTaskStatusCache_Impl as TaskStatusCache_Impl
        }
    }

    override fun getType(): ITaskStatusDao? {
        return ITaskStatusDao
    }
}
