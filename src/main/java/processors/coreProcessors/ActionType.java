package processors.coreProcessors;

/**
 * How a job action was started: by the user (MANUAL) or by the app itself, e.g. on a location update (AUTOMATIC).
 */
public enum ActionType {
    MANUAL,
    AUTOMATIC
}
