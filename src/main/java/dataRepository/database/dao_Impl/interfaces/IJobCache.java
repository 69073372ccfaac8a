/*
 * Declares the job table cache, with Observable and LiveData queries for jobs by id, assignee and
 * state and in several sort orders, plus bulk loads that take either FirebaseJob or JobInfo lists.
 * It extends the raw IBaseCache, so the inherited members lose their generic types, and several of
 * them are redeclared here with job-specific return types. The sorted and filtered queries take
 * shared preferences, a key, filter values and a column name.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface describing methods for accessing the database.
 */
public interface IJobCache extends IBaseCache {


    LiveData<List<JobTable>> getLiveJobsFromDB();

    @Override
    Observable<Boolean> clear();

    Observable<Boolean> insert(List<FirebaseJob> jobs, boolean shouldDelete);

    LiveData<JobTable> getLiveJobById(Long jobId);


    LiveData<List<JobTable>> getLiveJobByAssignedToId(Long assignedToId);

    Observable<JobTable> getJobByJobId(Long jobId);

    Observable<List<JobTable>> getJobByAssignedToId(Long assignedToId);

    Observable<List<JobTable>> getAssignedJobsSortedByExpectedTime();

    /**
     * Unlike the LiveData variants next to it, this returns a plain List, so the result must be
     * ready when the call returns, on the calling thread.
     */
    List<JobTable> getJobsSortedByJobSequence(
            ISharedPref sharedPref, String key, String[] queryFilters,
            String colName);

    LiveData<List<JobTable>> getLiveJobsSortedByJobSequence(
            ISharedPref sharedPref, String key, String[] queryFilters,
            String colName);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTime(
            ISharedPref sharedPref, String key, String[] queryFilters,
            String colName);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTimeDESC(
            ISharedPref sharedPref, String key, String[] queryFilters,
            String colName);

    LiveData<List<JobTable>> queryJobsByListingTypeFilteredList(
            String key, String[] queryFilters,
            String colName);

    Observable<JobTable> getJobByJobState(JobState jobState);

    Observable<List<JobTable>> getJobsByJobStates(String[] jobStates);

    /**
     * These three take Object[] filters where the list queries take String[], and they return
     * String arrays instead of jobs.
     */
    String[] getJobsStatuses(
            ISharedPref sharedPref, String key, Object[] queryFilters,
            String colName);

    String[] getJobsStates(ISharedPref sharedPref, String key,
                           Object[] queryFilters, String colName);

    String[] getCustomerJobTypes(ISharedPref sharedPref, String key,
                                 Object[] queryFilters, String colName);


    Observable<Boolean> clearAndInsert(List<JobInfo> jobs, String key);

    Observable<Integer> getCount();

    Observable<JobTable> getRecordByPrimaryKey(Long key);

    /**
     * Both key overloads exist here: a Long argument binds to this typed one, and an argument of
     * any other static type binds to the Object overload below.
     */
    Observable<Integer> deleteRecordByPrimaryKey(Long jobId);

    Observable deleteRecordByPrimaryKey(Object key);
}
