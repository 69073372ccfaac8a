/*
 * Declares the job status cache and supplies static helpers that implementations can delegate to.
 * Most helpers wrap a DAO call in Observable.fromCallable, so nothing touches the database until
 * the Observable is subscribed, and the call runs again on each subscription. Those helpers cast
 * getType() to IJobStatusDao, so a DAO of any other type fails with ClassCastException when
 * subscribed. The key-based helpers instead cast the key and route back into the instance's typed
 * overloads.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import analytics.AnalyticsLogger;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.models.JobStatusTable;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface describing methods for accessing the database.
 */
public interface IJobStatusCache extends IBaseCache {


    static Observable getAllJobStatuses(IJobStatusCache iJobStatusCache) {

        // Observable.fromCallable wraps a DAO call. Each helper here casts getType() to
        // IJobStatusDao, so getType must return that DAO.
        return Observable.fromCallable(() -> ((IJobStatusDao) iJobStatusCache.getType()).getJobStatus());
    }

    /**
     * Looks up the status row, reads its next-allowed state ids from the row's info object, then
     * fetches those rows with a second DAO query.
     */
    static Observable getNextAllowedJobStatuses(IJobStatusCache iJobStatusCache, Long jobStatusId) {

        return Observable.fromCallable(() -> {

            JobStatusTable jobStatusTable = ((IJobStatusDao) iJobStatusCache.getType()).getJobsStatusByStateId(jobStatusId);
            // When the status row is missing, the lambda returns an empty list.
            if (jobStatusTable == null) {
                return new ArrayList<JobStatusTable>();
            } else {
                List<Long> nextAllowedList = jobStatusTable.getJobStatusInfoObject().getNextAllowedState();
                // A status that has no next-allowed list also yields an empty list.
                if (nextAllowedList == null) {
                    return new ArrayList<JobStatusTable>();
                }
                // For ids [3, 5], this issues one getByIds query for both ids, not one lookup per
                // id.
                return ((IJobStatusDao) iJobStatusCache.getType()).getByIds(nextAllowedList);
            }
        });
    }


    static Observable findJobStatusById(IJobStatusCache iJobStatusCache, Long jobStatusId) {

        return null;
    }


    static Observable lookupStatusId(IJobStatusCache iJobStatusCache, String jobState) {

        return Observable.fromCallable(() -> ((IJobStatusDao) iJobStatusCache.getType()).getStatusIdByState(jobState));
    }


    static LiveData getLiveJobStatuses(IJobStatusCache iJobStatusCache) {

        return null;
    }


    /**
     * Casts the key to Long and forwards it to the typed overload. A key of any other type throws
     * ClassCastException right away, before any Observable exists.
     */
    static Observable getJobStatusByKey(IJobStatusCache iJobStatusCache, Object primaryKey) {

        return iJobStatusCache.getRecordByPrimaryKey((Long) primaryKey);
    }


    static Observable getJobStatusCount(IJobStatusCache iJobStatusCache) {

        return Observable.fromCallable(() -> ((IJobStatusDao) iJobStatusCache.getType()).getCount());
    }


    /**
     * Emits true once the DAO clear returns. An exception thrown by clear reaches subscribers as
     * an error instead.
     */
    static Observable clearJobStatuses(IJobStatusCache iJobStatusCache) {

        return Observable.fromCallable(() -> {
            ((IJobStatusDao) iJobStatusCache.getType()).clear();
            return true;
        });
    }

    /**
     * The table is cleared before the input is checked, so a null or empty list leaves the table
     * empty and emits false.
     */
    static Observable clearAndInsertJobStatuses(
            IJobStatusCache iJobStatusCache,
            List<JobStatusTable> jobsStatusTable) {

        return Observable.fromCallable(() -> {
            ((IJobStatusDao) iJobStatusCache.getType()).clear();
            if (jobsStatusTable == null || jobsStatusTable.isEmpty()) {
                return false;
            } else {
                long[] longList =
                        ((IJobStatusDao) iJobStatusCache.getType()).insert(jobsStatusTable);
                // True whenever the DAO returns a row-id array, even an empty one; the count is
                // not compared with the input size.
                return longList != null;
            }
        });
    }


    /**
     * Same cast-and-forward as getJobStatusByKey, but into the Long delete overload.
     */
    static Observable deleteJobStatusByKey(IJobStatusCache iJobStatusCache, Object primaryKey) {

        return iJobStatusCache.deleteRecordByPrimaryKey((Long) primaryKey);
    }


    static Observable deleteJobStatusById(IJobStatusCache iJobStatusCache, Long primaryKey) {

        return Observable.fromCallable(() -> ((IJobStatusDao) iJobStatusCache.getType()).deleteById(primaryKey));
    }


    /**
     * The log line is written when the Observable is built, not when it runs. jobState.name() is
     * read inside the callable, so a null jobState surfaces only on subscription, as an error.
     */
    public static Observable queryStatusTableByState(
            IJobStatusCache iJobStatusCache, String customerJobType, JobState jobState) {
        AnalyticsLogger.logVerbose("**** IJobStatusCache : getStatusIdByState : customerJobType : "
                + customerJobType + " ---- jobState : " + jobState);

        return Observable.fromCallable(() -> ((IJobStatusDao) iJobStatusCache.getType())
                .getStatusTableByState(customerJobType, jobState.name()));
    }


    @Override
    Observable<Boolean> clear();

    Observable<Boolean> clearAndInsert(List<JobStatusTable> statusTables);

    Observable<JobStatusTable> getRecordByPrimaryKey(Long jobStatusId);

    @Override
    Observable getRecordByPrimaryKey(Object primaryKey);

    Observable<List<JobStatusTable>> getList();

    Observable<List<JobStatusTable>> getNextActionList(Long jobStatusId);

    LiveData<List<JobStatusTable>> getLiveList();

    Observable<Integer> getCount();

    Observable<Integer> deleteRecordByPrimaryKey(Long jobStatusId);

    Observable<Long> getStatusIdByState(String jobState);

    Observable<JobStatusTable> getStatusTableByState(String customerJobType,
                                                     JobState jobState);

    Observable deleteRecordByPrimaryKey(Object jobStatusId);
}
