/*
 * Lists the states a job record can hold: creation, assignment, progress, finishing or cancelling,
 * rescheduling and the system alert kinds.
 */
package dataRepository.backend.jobsAPI.enums;

public enum JobState{
  CREATED,
  ASSIGNED,
  STARTED,
  ARRIVING,
  FINISHED,
  CANCEL,
  OTHER,
  JOBCHECKIN,
  INTRANSIT,
  RESCHEDULE,
  PSEUDOCOMPLETE,
  UNSUCCESSFULFINISH,
  REASSIGN,
  STANDBY,
  SNOOZED,
  SYSTEM_GENERATED_JOB_ALERT,
  SYSTEM_GENERATED_ASSET_ALERT,
  ACTIVITY;

}
