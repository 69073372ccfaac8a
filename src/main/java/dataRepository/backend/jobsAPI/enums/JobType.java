/*
 * Two job kinds: a job is either a pickup or a drop.
 */
package dataRepository.backend.jobsAPI.enums;

public enum JobType {
  PICKUP,
  DROP;
}
