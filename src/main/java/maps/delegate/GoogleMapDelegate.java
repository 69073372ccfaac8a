package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import x7.ObjectWrapper;

/**
 * Remote map interface. Every call is a separate binder transaction, and any of them throws
 * RemoteException if the binder fails. Camera updates travel as ObjectWrapper handles from
 * CameraUpdateFactoryDelegate.
 */
public interface GoogleMapDelegate extends IInterface {
    h8.CircleDelegate addCircle(CircleOptions options) throws RemoteException;

    h8.MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;

    maps.delegate.PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;

    void animateCamera(ObjectWrapper cameraUpdate) throws RemoteException;

    void clear() throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * The map-ready callbacks go to the remote side, which calls back through MapReadyCallbacks.
     */
    void initialize(ObjectWrapper context, MapReadyCallbacks mapReady) throws RemoteException;

    void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

    void setLocationSource(LocationSource locationSource, ObjectWrapper objectWrapper) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException;

    void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;

    void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;

    void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;
}
