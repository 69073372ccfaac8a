/*
 * Declares lookups of JobStatusTable rows by state, name, id and id list, plus deletes, a clear
 * and a count, on top of the base writes.
 */
package dataRepository.database.dao;

import dataRepository.database.models.JobStatusTable;

import java.util.List;

public interface IJobStatusDao extends IBaseDao<JobStatusTable>{

    List<JobStatusTable> getJobStatus();

    JobStatusTable getJobStatusByState(String state);

    List<JobStatusTable> getByIds(List<Long> statusIds);

    long getStatusIdByState(String state);

    JobStatusTable getJobStatusByStateAndName(String state, String name);

    JobStatusTable getJobsStatusByStateId(Long statusId);

    int deleteById(Long id);

    /**
     * The two-argument form takes the customer job type before the job state.
     */
    JobStatusTable getStatusTableByState(String customerJobType, String jobState);

    /**
     * This overload also narrows the lookup by job status.
     */
    JobStatusTable getStatusTableByState(String customerJobType, String jobState, String jobStatus);

    void clear();

    int getCount();
}
