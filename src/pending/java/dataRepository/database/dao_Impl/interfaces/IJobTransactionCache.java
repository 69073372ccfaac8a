package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.database.models.JobTransactionTable;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

/**
 * Interface describing methods for accessing the database.
 */
public interface IJobTransactionCache extends IBaseCache {

    /**
     * Records here are keyed by Date, not by a numeric id.
     */
    Observable<JobTransactionTable> getRecordByPrimaryKey(Date taskId);

    @Override
    Observable getRecordByPrimaryKey(Object primaryKey);

    @Override
    Observable<List<JobTransactionTable>> getList();

    @Override
    LiveData<List<JobTransactionTable>> getLiveList();

    @Override
    Observable<Boolean> clear();

    /**
     * The Date overload emits the count of deleted rows; the Object overload below carries no
     * element type.
     */
    Observable<Integer> deleteRecordByPrimaryKey(Date aLong);

    @Override
    Observable deleteRecordByPrimaryKey(Object primaryKey);


}
