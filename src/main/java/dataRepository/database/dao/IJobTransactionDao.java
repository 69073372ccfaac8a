/*
 * Declares the Room queries for the TBL_JOB_TRANSACTION_TABLE table on top of IBaseDao's shared
 * operations. Lookups by date or by job and state return one row or null. The LiveData variant
 * emits again whenever Room sees that table change.
 */
package dataRepository.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import dataRepository.database.models.JobTransactionTable;

import java.util.List;

@Dao
public interface IJobTransactionDao extends IBaseDao<JobTransactionTable> {


    /**
     * Sorted by id from highest to lowest.
     */
    @Query("SELECT * FROM TBL_JOB_TRANSACTION_TABLE ORDER BY id DESC")
    List<JobTransactionTable> getJobTransactions ();

    @Query("SELECT * FROM TBL_JOB_TRANSACTION_TABLE ORDER BY id DESC")
    LiveData<List<JobTransactionTable>> getLiveJobTransactions ();

    @Query("SELECT * FROM TBL_JOB_TRANSACTION_TABLE WHERE date =:date")
    JobTransactionTable getJobTransactionByDate(String date);

    /**
     * Both ids must match; a null argument binds NULL, which matches no row, so the result is
     * null.
     */
    @Query("SELECT * FROM TBL_JOB_TRANSACTION_TABLE WHERE jobId= :jobId AND jobStateId =:jobStateId ")
    JobTransactionTable getJobTransactionByJobIdAndJobState(Long jobId, Long jobStateId);

    /**
     * Returns how many rows carried that exact date string.
     */
    @Query("DELETE FROM TBL_JOB_TRANSACTION_TABLE WHERE date =:date")
    int deleteJobTransactionByDate(String date);

    @Query("SELECT COUNT(*) AS TOTAL_RECORDS FROM TBL_JOB_TRANSACTION_TABLE")
    int getCount();

    @Query("DELETE FROM TBL_JOB_TRANSACTION_TABLE")
    void clear();
}
