/*
 * Declares reads and writes of cached JobTable rows: single-job lookups, lists, counts, LiveData
 * variants that callers can observe, and deletes by id or by filter. Several methods come in
 * overloads, where one form takes an extra array argument. deleteAndInsert pairs a filtered delete
 * with a batch insert of rows built from JobInfo objects, and DefaultImpls holds its steps as a
 * static helper that any implementation can call.
 */
package dataRepository.database.dao;

import androidx.lifecycle.LiveData;

import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.models.JobTable;

import java.util.ArrayList;
import java.util.List;

public interface IJobCacheDao extends IBaseDao<JobTable> {
    List<JobTable> getJobs();

    LiveData<List<JobTable>> getLiveJobs();

    JobTable getJobByJobId(Long jobId);

    LiveData<JobTable> getLiveJobById(Long jobId);

    JobTable getJobByJobState(String jobState);

    JobTable getCurrentJob();

    LiveData<List<JobTable>> getLiveJobByAssignedToId(String assignedToId);

    List<JobTable> getJobsSortedByJobSequence();

    JobTable getCurrentJobByExpectedTime();

    List<JobTable> getJobsSortedByExpectedTime(String[] sequence);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTime(String[] sequence, String[] types);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTime(String[] sequence, String[] types, String[] statuses);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTimeDESC(String[] sequence, String[] types);

    LiveData<List<JobTable>> getLiveJobsSortedByExpectedTimeDESC(String[] sequence, String[] types, String[] statuses);

    LiveData<JobTable> getLiveJobsSortedByExpectedTime();

    List<JobTable> getJobsByParams(String jobType, String customerJobType, String jobState, String jobStatus);

    List<JobTable> getJobsByJobStates(String[] states);

    List<JobTable> getJobByAssignedToId(String id);

    int deleteByJobId(Long jobId);

    void deleteByJobStatusAndCustomerType(String[] sequence, String[] types);

    /**
     * The helper returns whatever insert(List) gives for the JobTables it builds, one per JobInfo.
     */
    long[] deleteAndInsert(String[] sequence, String[] types, List<JobInfo> jobInfo);

    void clear();

    int getCountBySequenceAndCustomerJobStatusAndCustomerJobType(String[] sequence, String[] statuses, String[] types);

    /**
     * Overload without the statuses; the types come second here, where the three-argument version
     * takes them last.
     */
    int getCountBySequenceAndCustomerJobStatusAndCustomerJobType(String[] sequence, String[] types);

    LiveData<List<JobTable>> getLiveJobsBySequenceAndCustomerJobType(String[] sequence, String[] types);

    LiveData<List<JobTable>> getLiveJobsBySequenceAndCustomerJobType(String[] sequence, String[] types, String[] statuses);

    int getCountBySequenceAndCustomerJobType(String[] sequence, String[] types);

    List<JobTable> getJobsBySequenceAndCustomerJobType(String[] sequence, String[] types);

    int getCount();

    /**
     * The body of deleteAndInsert, which the Room implementation runs inside its transaction: the
     * jobs of the filter go, and the fresh ones are stored in their order.
     */
    final class DefaultImpls {

        /**
         * Holds only static helpers, so it is never instantiated.
         */
        private DefaultImpls() {
        }

        public static long[] deleteAndInsert(IJobCacheDao dao, String[] sequence, String[] types, List<JobInfo> jobInfo) {
            // The delete runs first, so the insert that follows finds none of the filtered rows
            // still present. An empty jobInfo still deletes them and then inserts an empty list.
            dao.deleteByJobStatusAndCustomerType(sequence, types);
            List<JobTable> jobTables = new ArrayList<>();
            for (JobInfo info : jobInfo) {
                // Each JobInfo is turned into exactly one JobTable through the JobTable
                // constructor.
                jobTables.add(new JobTable(info));
            }
            return dao.insert(jobTables);
        }
    }
}
