/*
 * Declares a final class with no members, fields or behavior.
 */
package dataRepository.backend;

public final class EmptyBackendHolder {}
