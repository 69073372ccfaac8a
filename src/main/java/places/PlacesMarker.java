/*
 * Declares an empty package-private final class with no members.
 */
package places;

final class PlacesMarker {
}
