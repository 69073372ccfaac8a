/*
 * Declares keys and accessors for a stored list of JobStatusInfo objects, plus a lookup that
 * returns the entry matching one JobState.
 */
package dataRepository.preferences;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.util.List;

public interface IiciciPref {

    String KEY_DISPOSITION_INFO = "KEY_DISPOSITION_INFO";
    String KEY_SILENT_AT = "KEY_SILENT_AT";
    String KEY_FORCECHECKOUT = "KEY_FORCECHECKOUT";
    String KEY_JOB_STATUS_RM = "KEY_JOB_STATUS_RM";

    JobStatusInfo getJobStateInfoByState(JobState jobState);

    void setJobStatusInfos(List<JobStatusInfo> jobStatusInfos);

    List<JobStatusInfo> getJobStatusInfos();
}
