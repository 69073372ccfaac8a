package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import x7.ObjectWrapper;

/**
 * Builds camera updates as opaque ObjectWrapper handles, to pass to GoogleMapDelegate.moveCamera
 * or animateCamera.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    ObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) throws RemoteException;
}
