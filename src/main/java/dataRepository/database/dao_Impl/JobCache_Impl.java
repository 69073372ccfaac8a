/*
 * Serves cached job rows from one IJobCacheDao through a lazily created shared instance. Plain
 * insert, update and delete go to the shared BaseCacheRx helpers. The job-specific queries, count,
 * clear and replacement go to JobCacheQueries. Each helper call receives this instance, whose
 * getType returns the dao. Results come back as an Observable for one-off reads and writes,
 * LiveData for lists that are observed, and plain arrays or lists for the methods that return
 * directly. The sorted and filtered queries pass their ISharedPref, key, filters and column name
 * through untouched.
 */
package dataRepository.database.dao_Impl;

import androidx.lifecycle.LiveData;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao_Impl.interfaces.BaseCacheRx;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.dao_Impl.interfaces.JobCacheQueries;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;

import java.util.List;

public class JobCache_Impl implements IJobCache {

    /**
     * Set by the first getInstance call and kept from then on.
     */
    private static JobCache_Impl mJobCache_Impl;
    private final IJobCacheDao IJobCacheDao;


    /**
     * Only the first call's dao is kept. A later call with another dao still returns the instance
     * built around the first one.
     */
    public static IJobCache getInstance(IJobCacheDao IJobCacheDao) {
        if (mJobCache_Impl == null) {
            mJobCache_Impl = new JobCache_Impl(IJobCacheDao);
        }
        return mJobCache_Impl;
    }

    private JobCache_Impl(IJobCacheDao mIJobCacheDao) {
        this.IJobCacheDao = mIJobCacheDao;
    }

    @Override
    public IJobCacheDao getType() {
        return this.IJobCacheDao;
    }

    @Override
    public Observable insert(Object type) {
        return BaseCacheRx.insertRecord(this, type);
    }

    @Override
    public Observable insert(List typeList) {
        return BaseCacheRx.insertRecords(this, typeList);
    }

    /**
     * The flag is forwarded unchanged to JobCacheQueries.insertJobs. That makes this the only
     * insert overload that does not use BaseCacheRx; the one-argument list insert stays on the
     * shared helper.
     */
    @Override
    public Observable insert(List typeList, boolean flag) {
        return JobCacheQueries.insertJobs(this, typeList, flag);
    }

    @Override
    public Observable getCount() {
        return JobCacheQueries.getJobCount(this);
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
    public Observable clear() {
        return JobCacheQueries.clearJobCache(this);
    }

    @Override
    public Observable<JobTable> getRecordByPrimaryKey(Long key) {
        return null;
    }

    /** The Object key of the base cache, read as the job's Long id. */
    @Override
    public Observable getRecordByPrimaryKey(Object key) {
        // A key that is not a Long throws ClassCastException here, on the call itself, before any
        // Observable exists. A null key casts to null and reaches the Long overload.
        return getRecordByPrimaryKey((Long) key);
    }

    @Override
    public Observable<List<JobTable>> getList() {
        return null;
    }

    @Override
    public LiveData<List<JobTable>> getLiveList() {
        return null;
    }

    /**
     * The key picks the configured job states and customer types whose cached jobs the list
     * replaces.
     */
    @Override
    public Observable clearAndInsert(List typeList, String key) {
        return JobCacheQueries.replaceJobsForPref(this, typeList, key);
    }

    /**
     * Overloads are chosen by the argument's static type. A key declared as Long comes here and
     * goes to deleteJobById. The same Long value held in an Object variable selects the Object
     * overload below, which calls a different helper.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Long key) {
        return JobCacheQueries.deleteJobById(this, key);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Object type) {
        return JobCacheQueries.deleteRecordByPrimaryKey(this, type);
    }

    @Override
    public LiveData getLiveJobsFromDB() {
        return JobCacheQueries.getLiveJobs(this);
    }

    @Override
    public LiveData getLiveJobById(Long jobId) {
        return JobCacheQueries.getLiveJobById(this, jobId);
    }

    @Override
    public LiveData getLiveJobByAssignedToId(Long assignedToId) {
        return JobCacheQueries.getLiveJobByAssignedToId(this, assignedToId);
    }

    /**
     * Unlike the sorted variants below, this listing-type query takes no ISharedPref; only the
     * key, filters and column name are forwarded.
     */
    @Override
    public LiveData queryJobsByListingTypeFilteredList(String key, String[] queryFilters, String colName) {
        return JobCacheQueries.getLiveJobsByListingType(this, key, queryFilters, colName);
    }

    /**
     * The query filters and colName are passed on unchanged; the ascending and DESC variants
     * differ only in the query helper they call.
     */
    @Override
    public LiveData getLiveJobsSortedByExpectedTime(ISharedPref sharedPref, String key, String[] queryFilters, String colName) {
        return JobCacheQueries.getLiveJobsSortedByExpectedTime(this, sharedPref, key, queryFilters, colName);
    }

    @Override
    public LiveData getLiveJobsSortedByExpectedTimeDESC(ISharedPref sharedPref, String key, String[] queryFilters, String colName) {
        return JobCacheQueries.getLiveJobsSortedByExpectedTimeDesc(this, sharedPref, key, queryFilters, colName);
    }

    /**
     * This method and getJobsSortedByJobSequence take the same arguments but call separate
     * BySequenceAndCustomerJobType helpers. This one hands back LiveData for observers, and the
     * other returns a List directly.
     */
    @Override
    public LiveData getLiveJobsSortedByJobSequence(ISharedPref sharedPref, String key, String[] queryFilters, String colName) {
        return JobCacheQueries.getLiveJobsBySequenceAndCustomerJobType(this, sharedPref, key, queryFilters, colName);
    }

    /**
     * This takes a set of job states as strings, while getJobByJobState below takes one JobState
     * enum value; each uses its own helper.
     */
    @Override
    public Observable getJobsByJobStates(String[] jobStates) {
        return JobCacheQueries.getJobsByJobStates(this, jobStates);
    }

    @Override
    public Observable getJobByJobState(JobState jobState) {
        return JobCacheQueries.getJobByJobState(this, jobState);
    }

    @Override
    public List getJobsSortedByJobSequence(ISharedPref sharedPref, String key, String[] queryFilters, String colName) {
        return JobCacheQueries.getJobsBySequenceAndCustomerJobType(this, sharedPref, key, queryFilters, colName);
    }

    /**
     * Takes no arguments. Which jobs are selected and how they are ordered is decided inside
     * getActiveJobsSortedByExpectedTime.
     */
    @Override
    public Observable getAssignedJobsSortedByExpectedTime() {
        return JobCacheQueries.getActiveJobsSortedByExpectedTime(this);
    }

    @Override
    public Observable getJobByAssignedToId(Long assignedToId) {
        return JobCacheQueries.getJobsByAssignedToId(this, assignedToId);
    }

    @Override
    public Observable getJobByJobId(Long jobId) {
        return JobCacheQueries.getJobByJobId(this, jobId);
    }

    /**
     * These three resolvers return String arrays directly rather than streams. They take their
     * filters as Object[], where the query methods above take String[].
     */
    @Override
    public String[] getJobsStatuses(ISharedPref sharedPref, String key, Object[] queryFilters, String colName) {
        return JobCacheQueries.resolveJobStatuses(this, sharedPref, key, queryFilters, colName);
    }

    @Override
    public String[] getJobsStates(ISharedPref sharedPref, String key, Object[] queryFilters, String colName) {
        return JobCacheQueries.resolveJobStates(this, sharedPref, key, queryFilters, colName);
    }

    @Override
    public String[] getCustomerJobTypes(ISharedPref sharedPref, String key, Object[] queryFilters, String colName) {
        return JobCacheQueries.resolveCustomerJobTypes(this, sharedPref, key, queryFilters, colName);
    }
}
