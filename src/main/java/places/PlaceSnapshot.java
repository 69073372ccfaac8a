/*
 * Declares a deprecated Freezable interface that adds no methods of its own.
 */
package places;

@Deprecated
public interface PlaceSnapshot extends com.google.android.gms.common.data.Freezable<PlaceSnapshot> {
}
