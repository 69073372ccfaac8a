package dataRepository.backend.jobsAPI.enums;

/**
 * What an alert is about.
 */
public enum AlertType {
  JOB;
}
