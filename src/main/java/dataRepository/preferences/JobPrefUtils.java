/*
 * Looks up the stored job status entry whose state matches a given JobState by scanning the list
 * that the preference object returns.
 */
package dataRepository.preferences;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.util.List;

/**
 * methods for JobPref.
 */
public final class JobPrefUtils {

  /**
   * find jobstatusInfo object by jobstate.
   */
  public static JobStatusInfo findJobStatusByState(IiciciPref pref,
      JobState jobState) {
    List<JobStatusInfo> jobStatusInfos = pref.getJobStatusInfos();
    if (jobStatusInfos != null) {
      for (JobStatusInfo jobStatusInfo : jobStatusInfos) {
        // Enum constants are compared by identity and the first matching entry wins; a null list
        // or no match falls through to null.
        if (jobStatusInfo.getJobState() == jobState) {
          return jobStatusInfo;
        }
      }
    }
    return null;
  }

}
