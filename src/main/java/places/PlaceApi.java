/*
 * Declares an empty deprecated interface; Places exposes one instance of it as placeUpdateApi.
 */
package places;

@Deprecated
public interface PlaceApi {
}
