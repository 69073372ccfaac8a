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

/**
 * Job cache facade: generic writes go to BaseCacheRx, and job-specific queries and LiveData go to
 * JobCacheQueries, each given this instance so it can reach IJobCacheDao.
 */
public class JobCache_Impl implements IJobCache {

    private static JobCache_Impl mJobCache_Impl;
    /**
     * The field name matches its interface type, so inside this class IJobCacheDao written as a
     * bare name means this field.
     */
    private final IJobCacheDao IJobCacheDao;


    /**
     * Only the first call builds the instance and fixes its DAO; later DAO arguments are dropped,
     * and concurrent first calls are not guarded.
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
     * The flag is handed to JobCacheQueries.insertJobs unchanged; its meaning is settled there,
     * not here.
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

    /**
     * getRecordByPrimaryKey, getList and getLiveList return null, so callers must use
     * getJobByJobId or the LiveData queries instead.
     */
    @Override
    public Observable<JobTable> getRecordByPrimaryKey(Long key) {
        return null;
    }

    /** The Object key of the base cache, read as the job's Long id. */
    @Override
    public Observable getRecordByPrimaryKey(Object key) {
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
     * The dateTime string is passed on together with the list, so the replacement can record when
     * the job set was stored.
     */
    @Override
    public Observable clearAndInsert(List typeList, String dateTime) {
        return JobCacheQueries.replaceJobsForPref(this, typeList, dateTime);
    }

    @Override
    public Observable deleteRecordByPrimaryKey(Long key) {
        return JobCacheQueries.deleteJobById(this, key);
    }

    /**
     * Overload on Object, separate from the Long version, and sent to a different JobCacheQueries
     * method.
     */
    @Override
    public Observable deleteRecordByPrimaryKey(Object type) {
        return JobCacheQueries.deleteRecordByPrimaryKey(this, type);
    }

    @Override
    public LiveData getLiveJobsFromDB() {
        return JobCacheQueries.getLiveJobs2(this);
    }

    @Override
    public LiveData getLiveJobById(Long jobId) {
        return JobCacheQueries.getLiveJobById2(this, jobId);
    }

    @Override
    public LiveData getLiveJobByAssignedToId(Long jobListId) {
        return JobCacheQueries.getLiveJobByAssignedToId2(this, jobListId);
    }

    @Override
    public LiveData queryJobsByListingTypeFilteredList(String jobListing, String[] stringSort, String currentTime) {
        return JobCacheQueries.getLiveJobsByListingType(this, jobListing, stringSort, currentTime);
    }

    /**
     * The sorting array and currentTimes are passed on unchanged; the ascending and DESC variants
     * differ only in the query helper they call.
     */
    @Override
    public LiveData getLiveJobsSortedByExpectedTime(ISharedPref mSharedPref, String jobListing, String[] jobExpectedTimeOfArrivalSorting, String currentTimes) {
        return JobCacheQueries.getLiveJobsSortedByExpectedTime(this, mSharedPref, jobListing, jobExpectedTimeOfArrivalSorting, currentTimes);
    }

    @Override
    public LiveData getLiveJobsSortedByExpectedTimeDESC(ISharedPref mSharedPref, String jobListing, String[] expectedTimeOfArrivalSorting, String currentTimes) {
        return JobCacheQueries.getLiveJobsSortedByExpectedTimeDesc(this, mSharedPref, jobListing, expectedTimeOfArrivalSorting, currentTimes);
    }

    @Override
    public LiveData getLiveJobsSortedByJobSequence(ISharedPref mSharedPref, String jobListing, String[] sequenceSorting, String currentTimes) {
        return JobCacheQueries.getLiveJobsBySequenceAndCustomerJobType(this, mSharedPref, jobListing, sequenceSorting, currentTimes);
    }

    @Override
    public Observable getJobsByJobStates(String[] jobsArrayStr) {
        return JobCacheQueries.getJobsByJobStates2(this, jobsArrayStr);
    }

    @Override
    public Observable getJobByJobState(JobState jobState) {
        return JobCacheQueries.getJobByJobState2(this, jobState);
    }

    /**
     * Returns a plain List rather than an Observable or LiveData, so the caller receives the
     * result on the calling thread.
     */
    @Override
    public List getJobsSortedByJobSequence(ISharedPref mLocalStorageProvider, String jobQueueCallOut, String[] quoteOrder, String jobStatus) {
        return JobCacheQueries.getJobsBySequenceAndCustomerJobType2(this, mLocalStorageProvider, jobQueueCallOut, quoteOrder, jobStatus);
    }

    @Override
    public Observable getAssignedJobsSortedByExpectedTime() {
        return JobCacheQueries.getActiveJobsSortedByExpectedTime(this);
    }

    @Override
    public Observable getJobByAssignedToId(Long jonAssignedToId) {
        return JobCacheQueries.getJobsByAssignedToId(this, jonAssignedToId);
    }

    @Override
    public Observable getJobByJobId(Long jobId) {
        return JobCacheQueries.getJobByJobId2(this, jobId);
    }

    /**
     * The three resolve methods below share one parameter shape, and each returns the String array
     * from its own JobCacheQueries resolver.
     */
    @Override
    public String[] getJobsStatuses(ISharedPref iLocalStorageProvider, String jobQueueCallOut, Object[] quoteOrder, String jobStatus) {
        return JobCacheQueries.resolveJobStatuses(this, iLocalStorageProvider, jobQueueCallOut, quoteOrder, jobStatus);
    }

    @Override
    public String[] getJobsStates(ISharedPref storageProvider, String jobQueueCallOut, Object[] jobQueueComplete2, String jobQueueBySequence) {
        return JobCacheQueries.resolveJobStates(this, storageProvider, jobQueueCallOut, jobQueueComplete2, jobQueueBySequence);
    }

    @Override
    public String[] getCustomerJobTypes(ISharedPref storageProvider, String jobQueueCallOut, Object[] jobQueueComplete2, String jobQueueBySequence) {
        return JobCacheQueries.resolveCustomerJobTypes(this, storageProvider, jobQueueCallOut, jobQueueComplete2, jobQueueBySequence);
    }
}
