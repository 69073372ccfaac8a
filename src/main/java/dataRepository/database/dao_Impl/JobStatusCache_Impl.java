/*
 * Wraps one IJobStatusDao in a lazily created shared instance and answers job-status queries
 * through it. Most reads, deletes, the count, clear and clear-and-insert go to static helper
 * methods declared on the IJobStatusCache interface itself. The record-level insert, update and
 * delete use BaseCacheRx. Each helper gets this instance, whose getType returns the dao, and the
 * delegating methods return the helper's Observable or LiveData unchanged.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.IJobStatusCache;

import io.reactivex.Observable;

import java.util.List;

public class JobStatusCache_Impl implements IJobStatusCache {


    /**
     * Created once by getInstance and shared by all later callers.
     */
    private static JobStatusCache_Impl mJobStatusCache_Impl;
    private final IJobStatusDao IJobStatusDao;


    private JobStatusCache_Impl(IJobStatusDao jobStatusDao) {
        this.IJobStatusDao = jobStatusDao;
    }

    @Override
    public IJobStatusDao getType() {
        return this.IJobStatusDao;
    }


    /**
     * The first dao passed is the one kept; later arguments are ignored once the instance exists.
     */
    public static IJobStatusCache getInstance(IJobStatusDao jobStatusDao) {
        if (mJobStatusCache_Impl == null) {
            mJobStatusCache_Impl = new JobStatusCache_Impl(jobStatusDao);
        }

        return mJobStatusCache_Impl;
    }

    /**
     * Key overloads resolve on the argument's static type. A Long goes to findJobStatusById here,
     * while an Object-typed key goes to getJobStatusByKey further down, even when it holds a Long.
     */
    @Override
    public Observable getRecordByPrimaryKey(Long primaryKeyId) {
        return IJobStatusCache.findJobStatusById(this, primaryKeyId);
    }

    @Override
    public Observable getList() {
        return IJobStatusCache.getAllJobStatuses(this);
    }

    /**
     * customerJobType and jobState are passed together, and that helper also logs before it
     * returns the table.
     */
    @Override
    public Observable getStatusTableByState(String customerJobType, JobState jobState) {
        return IJobStatusCache.queryStatusTableByState(this, customerJobType, jobState);
    }

    @Override
    public Observable getStatusIdByState(String jobState) {
        return IJobStatusCache.lookupStatusId(this, jobState);
    }

    /**
     * This follows the same split as the reads: Object keys go to deleteJobStatusByKey, and Long
     * keys go to deleteJobStatusById at the end of the class.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Object primaryKeyId) {
        return IJobStatusCache.deleteJobStatusByKey(this, primaryKeyId);
    }

    @Override
    public Observable getCount() {
        return IJobStatusCache.getJobStatusCount(this);
    }

    @Override
    public Observable insert(Object type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    @Override
    public Observable update(Object type) {
        return BaseCacheRx.updateRecord(this, type);
    }

    @Override
    public Observable delete(Object type) {
        return BaseCacheRx.deleteRecord(this, type);
    }

    @Override
    public Observable getRecordByPrimaryKey(Object primaryKeyId) {
        return IJobStatusCache.getJobStatusByKey(this, primaryKeyId);
    }

    @Override
    public Observable clear() {
        return IJobStatusCache.clearJobStatuses(this);
    }

    /**
     * Forwards the given status id to getNextAllowedJobStatuses and returns what that helper
     * emits.
     */
    @Override
    public Observable getNextActionList(Long jobStatusId) {
        return IJobStatusCache.getNextAllowedJobStatuses(this, jobStatusId);
    }

    @Override
    public LiveData getLiveList() {
        return IJobStatusCache.getLiveJobStatuses(this);
    }

    /**
     * A single call to clearAndInsertJobStatuses covers both steps, instead of chaining clear()
     * and insert(List) from this class.
     */
    @Override
    public Observable clearAndInsert(List typeList) {
        return IJobStatusCache.clearAndInsertJobStatuses(this, typeList);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Long primaryKeyId) {
        return IJobStatusCache.deleteJobStatusById(this, primaryKeyId);
    }
}
