package processors.coreProcessors;

/**
 * How a job status update was triggered: by the user (MANUAL) or by the app itself (AUTOMATIC).
 */
public enum ActionType {
    MANUAL,
    AUTOMATIC
}
