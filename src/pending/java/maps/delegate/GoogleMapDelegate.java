/*
 * Declares the map calls that GoogleMapDelegateProxy encodes, each under a fixed transaction code.
 * The add methods return a handle built from a binder in the reply, and the getters read a value
 * back. The set methods pass local listener, adapter or source objects that the remote side keeps
 * and calls later.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Remote map interface. Every call is a separate binder transaction, and any of them throws
 * RemoteException if the binder fails. Camera updates travel as ObjectWrapper handles from
 * CameraUpdateFactoryDelegate.
 */
public interface GoogleMapDelegate extends IInterface {
    /**
     * The proxy sends addCircle as code 35, addMarker as 11 and addPolyline as 9.
     */
    com.google.android.gms.internal.maps.zzl addCircle(CircleOptions options) throws RemoteException;

    com.google.android.gms.internal.maps.zzx addMarker(MarkerOptions options) throws RemoteException;

    com.google.android.gms.internal.maps.zzad addPolyline(PolylineOptions options) throws RemoteException;

    /**
     * animateCamera (code 5) and moveCamera (code 4) write identical parcels, so only the code
     * tells them apart.
     */
    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Code 1; the reply is unparcelled with CameraPosition.CREATOR.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * The map-ready callbacks go to the remote side, which calls back through MapReadyCallbacks.
     */
    void initialize(IObjectWrapper context, MapReadyCallbacks mapReady) throws RemoteException;

    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;

    void setLocationSource(com.google.android.gms.maps.internal.ILocationSourceDelegate locationSource) throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException;

    /**
     * The listener codes are map click 28, camera move 97, circle click 89 and info-window click
     * 32.
     */
    void setOnMapClickListener(com.google.android.gms.maps.internal.zzal listener) throws RemoteException;

    void setOnCameraMoveListener(com.google.android.gms.maps.internal.zzt listener) throws RemoteException;

    void setOnCircleClickListener(com.google.android.gms.maps.internal.zzx listener) throws RemoteException;

    void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzad listener) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * Code 25; returns null when the reply carries a null binder, and otherwise a same-process
     * object or a new UiSettingsDelegateProxy.
     */
    UiSettingsDelegate getUiSettings() throws RemoteException;
}
