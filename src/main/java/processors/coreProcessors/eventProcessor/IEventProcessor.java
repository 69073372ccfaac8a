/*
 * Builder-style contract: each setter returns the processor, so job info and a job status, from a
 * table row or an API model, can be chained before performOperation.
 */
package processors.coreProcessors.eventProcessor;

import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobStatusTable;

public interface IEventProcessor {
    IEventProcessor setJobInfo(JobInfo jobInfo);
    IEventProcessor setJobStatusInfo(JobStatusTable jobStatusTable);
    IEventProcessor setJobStatusInfo(JobStatusInfo jobStatusInfo);
    void performOperation();
}
