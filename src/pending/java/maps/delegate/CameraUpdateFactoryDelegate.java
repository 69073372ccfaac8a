/*
 * Declares three binder calls that each return an IObjectWrapper camera update, built from a
 * point, a point with a zoom level, or bounds with a view size and padding.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
}
