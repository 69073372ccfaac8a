/*
 * Static helpers that run job-cache reads and writes against the DAO obtained by casting
 * cache.getType() to IJobCacheDao. Writes and one-shot reads are wrapped in
 * Observable.fromCallable, so the database is not touched until something subscribes, and the work
 * runs on whatever scheduler the subscriber picks. LiveData queries are returned straight from the
 * DAO. Filter arrays for job states, customer job types and job statuses come either from an
 * explicit query filter, when the column name matches, or from per-key values in shared
 * preferences. getLiveJobsByListingType reads a per-key sort order and dispatches back into the
 * cache.
 */
package dataRepository.database.dao_Impl.interfaces;

import androidx.lifecycle.LiveData;

import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.configurations.IJobConfigPref;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import utils.BaseApplication;

import static app.helpers.AndroidHelpers.isNotEmptyString;
import static app.helpers.AndroidHelpers.isNotNull;
import static app.helpers.AndroidHelpers.isNull;

/**
 * Every method takes an IJobCache whose getType() must return an IJobCacheDao, or the cast throws
 * ClassCastException.
 */
public final class JobCacheQueries {

    /**
     * Deletes every cached job at subscription time and emits TRUE once clear() returns; an
     * exception from clear() reaches the subscriber through onError.
     */
    public static Observable clearJobCache(IJobCache cache){

        return Observable.fromCallable(() -> {
            ((IJobCacheDao) cache.getType()).clear();


            return Boolean.TRUE;
        });
    }

    /**
     * Gets the states and customer types for key from the application-wide shared preferences, not
     * from a parameter, then lets the DAO delete matching rows and insert jobs in one call.
     */
    public static Observable replaceJobsForPref(IJobCache cache, List jobs, String key){

        return Observable.fromCallable(() -> {

            // The preferences are read at subscription time, so changes made after the Observable
            // is built but before it is subscribed are seen.
            IJobConfigPref sharedPref =
                    BaseApplication.getBaseApplication().getDataRepository().getSharedPref();

            String[] jobStates = sharedPref.getJobStates(key);

            String[] customerJobTypes = sharedPref.getCustomerJobTypes(key);

            // A null list emits FALSE and leaves the table untouched, even though the preferences
            // were already read.
            if(jobs == null)
                return Boolean.FALSE;

            // Success means only that deleteAndInsert returned a non-null result.
            return ((IJobCacheDao) cache.getType())
                    .deleteAndInsert(jobStates, customerJobTypes, jobs) != null;
        });
    }

    public static Observable deleteJobById(IJobCache cache, Long jobId){
        return Observable.fromCallable(() -> ((IJobCacheDao) cache.getType()).deleteByJobId(jobId));
    }

    /**
     * Runs at call time rather than on subscription, because it delegates to the cache itself; key
     * must be a Long or the cast throws ClassCastException.
     */
    public static Observable deleteRecordByPrimaryKey(IJobCache cache, Object key){
        return cache.deleteRecordByPrimaryKey((Long) key);
    }

    /**
     * The three active states are passed as their toString() values.
     */
    public static Observable getActiveJobsSortedByExpectedTime(IJobCache cache){
        return Observable.fromCallable(() -> ((IJobCacheDao)cache.getType())
                .getJobsSortedByExpectedTime(new String[]{
                        JobState.ASSIGNED.toString(), JobState.STARTED.toString(),
                        JobState.ARRIVING.toString()
                }));
    }

    public static Observable getJobCount(IJobCache cache) {
        return Observable.fromCallable(() -> ((IJobCacheDao)cache.getType()).getCount());
    }

    /**
     * The explicit filter wins only when it is non-null and colName equals "customerJobType"
     * ignoring case. For example, {"X"} with "CUSTOMERJOBTYPE" yields {"X"}, but the same array
     * with "jobState" yields the preference value. The runtime array must really be a String[], or
     * the cast throws.
     */
    public static String[] resolveCustomerJobTypes(IJobCache cache, ISharedPref sharedPref,
                                            String key, Object[] paramStrings, String colName){

        return (isNotNull(paramStrings)
                && "customerJobType".equalsIgnoreCase(colName) ?
                (String[]) paramStrings : sharedPref.getCustomerJobTypes(key));
    }

    /**
     * For example, assetId 42 gives the pattern %assignedToAssetId":42%; a null id becomes the
     * text "null".
     */
    public static Observable getJobsByAssignedToId(IJobCache cache, Long assetId){
        return Observable.fromCallable(() -> {
            // LIKE pattern matching the asset id inside the stored job JSON
            String assetIdParam = "%assignedToAssetId\":" + assetId + "%";
            return (
                    (IJobCacheDao)cache.getType()).getJobByAssignedToId(assetIdParam);
        });
    }

    public static Observable getJobByJobId(IJobCache cache, Long jobId) {
        return Observable.fromCallable(() -> ((IJobCacheDao)cache.getType()).getJobByJobId(jobId));
    }

    /**
     * A null state throws NullPointerException inside the callable, so it is reported through
     * onError.
     */
    public static Observable getJobByJobState(IJobCache cache, JobState state) {
        return Observable.fromCallable(() -> ((IJobCacheDao)cache.getType()).getJobByJobState(state.name()));
    }

    public static Observable getJobsByJobStates(IJobCache cache, String[] jobStates) {
        return Observable.fromCallable(() -> {
            // Returning null from fromCallable is not emitted as an item; RxJava 2 reports it to
            // the subscriber as an error.
            if(jobStates == null)
                return null;
            return ((IJobCacheDao)cache.getType()).getJobsByJobStates(jobStates);
        });
    }

    /**
     * Runs synchronously on the caller's thread. It uses the states and customer types resolved by
     * the cache.
     */
    public static List getJobsBySequenceAndCustomerJobType(IJobCache cache, ISharedPref sharedPref,
                                                     String key, String[] queryFilters,
                                                     String colName){
        String[] jobsStates = cache.getJobsStates(sharedPref, key, queryFilters, colName);
        String[] customerJobTypes = cache.getCustomerJobTypes(sharedPref, key, queryFilters, colName);
        cache.getJobsStatuses(sharedPref, key, queryFilters, colName);
        return ((IJobCacheDao) cache.getType())
                .getJobsBySequenceAndCustomerJobType(jobsStates, customerJobTypes);
    }

    /**
     * Same rule as resolveCustomerJobTypes, keyed on the column name "jobState". Since only one
     * colName is given, one filter array overrides at most one of the three filter kinds.
     */
    public static String[] resolveJobStates(IJobCache cache, ISharedPref sharedPref,
                                     String key, Object[] paramObject, String colName){

        return (isNotNull(paramObject)
                && "jobState".equalsIgnoreCase(colName) ?
                (String[]) paramObject : sharedPref.getJobStates(key));
    }

    /**
     * Same rule, keyed on "jobStatus". The preference value may be null, and the live queries use
     * a null result to drop the status filter.
     */
    public static String[] resolveJobStatuses(IJobCache cache, ISharedPref sharedPref, String key,
                                       Object[] paramObject, String colName){
        return (isNotNull(paramObject)
                && "jobStatus".equalsIgnoreCase(colName) ?
                (String[]) paramObject : sharedPref.getJobStatuses(key));
    }

    /**
     * Unlike getJobsByAssignedToId, this returns the DAO's LiveData at once instead of deferring
     * work to a subscription.
     */
    public static LiveData getLiveJobByAssignedToId(IJobCache cache, Long assetId) {

        // LIKE pattern matching the asset id inside the stored job JSON
        String assetIdParam = "%assignedToAssetId\":" + assetId + "%";

        return ((IJobCacheDao)cache.getType()).getLiveJobByAssignedToId(assetIdParam);
    }

    public static LiveData getLiveJobById(IJobCache cache, Long jobId) {
        return ((IJobCacheDao)cache.getType()).getLiveJobById(jobId);
    }

    public static LiveData getLiveJobs(IJobCache cache) {
        return ((IJobCacheDao)cache.getType()).getLiveJobs();
    }

    /**
     * With null statuses, the two-argument DAO overload runs and applies no status filter;
     * otherwise the three-argument overload also filters by status.
     */
    public static LiveData getLiveJobsSortedByExpectedTime(IJobCache cache, ISharedPref sharedPref,
                                                           String key, String[] queryFilters,
                                                           String columnName){

        String[] jobsStates = cache.getJobsStates(sharedPref, key, queryFilters, columnName);

        String[] customerJobTypes = cache.getCustomerJobTypes(sharedPref, key, queryFilters, columnName);

        String[] jobsStatuses = cache.getJobsStatuses(sharedPref, key, queryFilters, columnName);

        return isNull(jobsStatuses) ?
                ((IJobCacheDao)cache.getType()).getLiveJobsSortedByExpectedTime(
                        jobsStates, customerJobTypes) : ((IJobCacheDao)cache.getType())
                .getLiveJobsSortedByExpectedTime(jobsStates, customerJobTypes, jobsStatuses);
    }

    /**
     * Same status-dependent choice of overload as the ascending query, using the descending DAO
     * variant.
     */
    public static LiveData getLiveJobsSortedByExpectedTimeDesc(IJobCache cache,
                                                               ISharedPref sharedPref,
                                                               String key, String[] queryFilters,
                                                               String colName){

        String[] jobsStates = cache.getJobsStates(sharedPref, key, queryFilters, colName);

        String[] customerJobTypes = cache.getCustomerJobTypes(sharedPref, key, queryFilters, colName);

        String[] jobsStatuses = cache.getJobsStatuses(sharedPref, key, queryFilters, colName);

        return isNull(jobsStatuses) ?
                ((IJobCacheDao)cache.getType()).getLiveJobsSortedByExpectedTimeDESC(
                        jobsStates, customerJobTypes) : ((IJobCacheDao)cache.getType()).
                getLiveJobsSortedByExpectedTimeDESC(jobsStates, customerJobTypes, jobsStatuses);
    }

    /**
     * Same status-dependent choice of overload, ordered by job sequence.
     */
    public static LiveData getLiveJobsBySequenceAndCustomerJobType(IJobCache cache,
                                                                   ISharedPref sharedPref, String key,
                                                                   String[] queryFilters, String colName){
        String[] jobsStates = cache.getJobsStates(sharedPref, key, queryFilters, colName);
        String[] customerJobTypes = cache.getCustomerJobTypes(sharedPref, key, queryFilters, colName);
        String[] jobsStatuses = cache.getJobsStatuses(sharedPref, key, queryFilters, colName);
        return isNull(jobsStatuses) ?
                ((IJobCacheDao)cache.getType()).getLiveJobsBySequenceAndCustomerJobType(
                        jobsStates, customerJobTypes) : ((IJobCacheDao)cache.getType())
                .getLiveJobsBySequenceAndCustomerJobType(
                        jobsStates, customerJobTypes, jobsStatuses);
    }

    /**
     * Each element of jobs must be a FirebaseJob. All rows are converted before insert runs, so a
     * bad element aborts before any insert.
     */
    public static Observable insertJobs(IJobCache cache, List jobs, boolean clearTable){

        return Observable.fromCallable(() -> {

            // The clear runs before the null check, so clearTable true with a null list still
            // empties the table and then emits FALSE.
            if(clearTable)
                ((IJobCacheDao) cache.getType()).clear();

            if(jobs == null)
                return Boolean.FALSE;

            List<JobTable> jobTables = new ArrayList<>();

            for(Object object : jobs)
                jobTables.add(new JobTable((FirebaseJob) object));

            return ((IJobCacheDao) cache.getType()).insert(jobTables) != null;
        });
    }

    /**
     * The preferences come from the application here, not from a parameter. For example, orderBy
     * "EXPECTED_TIME_DESC" goes to the descending query, while a missing configuration, a blank
     * orderBy or any other value falls through to sorting by job sequence.
     */
    public static LiveData getLiveJobsByListingType(IJobCache cache, String key,
                                                    String[] queryFilters, String colName){
        ISharedPref sharedPref =
                BaseApplication.getBaseApplication().getDataRepository().getSharedPref();

        SqliteQueryParams jobListingType = sharedPref.getQueryJobsByListingType(key);

        if(isNotNull(jobListingType)){

            String orderBy = jobListingType.getOrderBy();
            jobListingType.getGroupBy();
            jobListingType.getOrderByType();
            jobListingType.getLimit();

            // A blank orderBy becomes "JOB_SEQUENCE", which no case matches. This also keeps a
            // null out of the string switch, which would throw NullPointerException.
            if(!isNotEmptyString(orderBy))
                orderBy = "JOB_SEQUENCE";

            // String switch matching is case-sensitive, so "expected_time" does not select the
            // expected-time sort.
            switch (orderBy){
                case "EXPECTED_TIME":
                    return cache.getLiveJobsSortedByExpectedTime(sharedPref, key,
                            queryFilters, colName);


                case "EXPECTED_TIME_DESC":
                    return cache.getLiveJobsSortedByExpectedTimeDESC(sharedPref, key,
                            queryFilters, colName);

            }
        }
        return cache.getLiveJobsSortedByJobSequence(sharedPref, key,
                queryFilters, colName);
    }

}
