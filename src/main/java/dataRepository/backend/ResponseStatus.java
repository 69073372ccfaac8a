package dataRepository.backend;

/**
 * Outcome of a backend or Firebase call, carried by BackendAPIResponse.
 */
public enum ResponseStatus {
    success,
    failure
}
