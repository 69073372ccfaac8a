/*
 * Declares an empty public class with no fields or methods.
 */
package dataRepository.backend.poiAPI.models;

public class BaseDetails {
}
