/*
 * Replaces the cached jobs for a set of job states and customer job types with a freshly fetched
 * list. It converts the incoming JobInfo objects to JobTable rows, finds which cached jobs are
 * absent from the new list and queues deletion of their survey records on a background scheduler.
 * It then deletes all cached jobs in that state and type range and inserts the new rows, returning
 * their row ids.
 */
package dataRepository.database.dao;

import com.microsoft.identity.common.java.util.ObjectMapper;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.models.JobTable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import utils.BaseApplication;

/**
 * Keeps the cached jobs of the given job states and customer types in step with a fresh list.
 */
public final class JobCacheSync {
    /**
     * Returns the inserted row ids, or null when newJobs is null or empty; in that case matching
     * cached jobs are still cleared.
     */
    public static long[] replaceJobs(IJobCacheDao dao, final String[] jobStates, final String[] customerJobTypes, final List<JobInfo> newJobs) {
        // The survey cache is reached through the application's shared repository rather than
        // through the passed-in dao.
        IDatabaseDao database = BaseApplication.getBaseApplication().getDataRepository().getDatabase();
        List<JobTable> newJobsTable = new ArrayList<>();
        if (AndroidHelpers.isNotEmptyList(newJobs)) {
            for (JobInfo newJob : newJobs) {
                newJobsTable.add(new JobTable(newJob));
            }
        }
        // Reads the current cache before anything is deleted, so the stale set can be worked out.
        List<JobTable> existingJobs = dao.getJobsBySequenceAndCustomerJobType(jobStates, customerJobTypes);
        if (AndroidHelpers.isNotEmptyList(existingJobs)) {
            // Relies on JobTable equality: a cached job equal to any new row is dropped, leaving
            // only jobs that will not come back. Example: cached A, B, C and new B, C leave A.
            existingJobs.removeAll(newJobsTable);
            // Cached jobs missing from the new list lose their survey records
            if (AndroidHelpers.isNotEmptyList(existingJobs)) {
                for (JobTable job : existingJobs) {
                    // Each survey deletion is subscribed on the io scheduler and not awaited, so
                    // it may finish after this method returns; errors are only printed.
                    database.getSurveyCache().deleteRecordByJobId(job.getJobId())
                            .subscribeOn(Schedulers.io())
                            .subscribe(integer -> AnalyticsLogger.logVerboseWithTag(ObjectMapper.TAG, "deleteSurveyForm : " + integer), Throwable::printStackTrace);
                }
            }

            // Removes every cached job in the range, including ones about to be re-inserted, so
            // fields changed in the new list are not merged with stale values.
            dao.deleteByJobStatusAndCustomerType(jobStates, customerJobTypes);
        }
        // Checks the original argument, not the converted list.
        if (AndroidHelpers.isNullOrEmptyList(newJobs)) {
            return null;
        }
        // The dao insert writes all new rows and yields one row id per row.
        return dao.insert(newJobsTable);
    }
}
