/*
 * Declares the job transaction cache over the raw IBaseCache, narrows getType to
 * IJobTransactionDao, and adds typed lookups and deletes that take a Date named updatedAt.
 */
package dataRepository.database.dao_Impl.interfaces;

import dataRepository.database.dao.IJobTransactionDao;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.JobTransactionTable;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * Interface describing methods for accessing the database.
 */
public interface IJobTransactionCache extends IBaseCache {

    /** The DAO, with its own type. */
    @Override
    IJobTransactionDao getType();

    /**
     * A Date argument binds to this overload. The Object overload below receives keys whose static
     * type is Object.
     */
    Observable<JobTransactionTable> getRecordByPrimaryKey(Date updatedAt);

    @Override
    Observable getRecordByPrimaryKey(Object primaryKey);

    @Override
    Observable<List<JobTransactionTable>> getList();

    @Override
    LiveData<List<JobTransactionTable>> getLiveList();

    @Override
    Observable<Boolean> clear();

    Observable<Integer> deleteRecordByPrimaryKey(Date updatedAt);

    @Override
    Observable deleteRecordByPrimaryKey(Object primaryKey);


}
