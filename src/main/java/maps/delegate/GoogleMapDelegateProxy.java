package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import h8.ParcelUtils;
import h8.RemoteProxy;
import x7.ObjectWrapper;

/**
 * Client-side proxy for IGoogleMapDelegate. Each method's transaction code and argument write
 * order must match the remote side exactly. A wrong code silently invokes a different remote
 * method.
 */
public final class GoogleMapDelegateProxy extends RemoteProxy implements GoogleMapDelegate {
    GoogleMapDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final h8.CircleDelegate addCircle(CircleOptions options) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, options);
        // The reply must be read before it is recycled, because recycling returns the parcel to
        // the pool for reuse.
        Parcel obtainForResult = transactForResult(35, obtain);
        h8.CircleDelegate asInterface = h8.CircleDelegateStub.asInterface(obtainForResult.readStrongBinder());
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final h8.MarkerDelegate addMarker(MarkerOptions options) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, options);
        Parcel obtainForResult = transactForResult(11, obtain);
        h8.MarkerDelegate asInterface = h8.MarkerDelegateStub.asInterface(obtainForResult.readStrongBinder());
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final maps.delegate.PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, options);
        Parcel obtainForResult = transactForResult(9, obtain);
        maps.delegate.PolylineDelegate asInterface = h8.PolylineDelegateStub.asInterface(obtainForResult.readStrongBinder());
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final void animateCamera(ObjectWrapper cameraUpdate) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, cameraUpdate);
        // No reply is read, so transact is used instead of transactForResult.
        transact(5, obtain);
    }

    @Override
    public final void clear() throws RemoteException {
        transact(14, obtainParcel());
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        // The request carries no arguments; only the reply holds data.
        Parcel obtainForResult = transactForResult(1, obtainParcel());
        CameraPosition cameraPosition = (CameraPosition) ParcelUtils.readParcelable(obtainForResult, CameraPosition.CREATOR);
        obtainForResult.recycle();
        return cameraPosition;
    }

    @Override
    public final void initialize(ObjectWrapper context, MapReadyCallbacks mapReady) throws RemoteException {
        Parcel obtain = obtainParcel();
        // Write order is part of the wire format: the context goes first, then the callbacks.
        ParcelUtils.writeInterface(obtain, context);
        ParcelUtils.writeInterface(obtain, mapReady);
        transact(6, obtain);
    }

    @Override
    public final void moveCamera(ObjectWrapper cameraUpdate) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, cameraUpdate);
        transact(4, obtain);
    }

    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, adapter);
        transact(33, obtain);
    }

    @Override
    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, bounds);
        transact(95, obtain);
    }

    @Override
    public final void setOnMapClickListener(OnMapClickListener listener) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, listener);
        transact(30, obtain);
    }

    @Override
    public final void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, listener);
        transact(99, obtain);
    }

    @Override
    public final void setOnCircleClickListener(OnCircleClickListener listener) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, listener);
        transact(29, obtain);
    }

    @Override
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, listener);
        transact(32, obtain);
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeBoolean(obtain, enabled);
        transact(22, obtain);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel obtainForResult = transactForResult(25, obtainParcel());
        IBinder asInterface = obtainForResult.readStrongBinder();
        UiSettingsDelegate uiSettingsDelegate;
        // A null binder in the reply yields a null delegate rather than a proxy around null.
        if (asInterface == null) {
            uiSettingsDelegate = null;
        } else {
            // In the same process, the local object is used directly. Otherwise a new proxy wraps
            // the binder.
            IInterface queryLocalInterface = asInterface.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                uiSettingsDelegate = (UiSettingsDelegate) queryLocalInterface;
            } else {
                uiSettingsDelegate = new UiSettingsDelegateProxy(asInterface);
            }
        }
        // The binder read above stays usable after its parcel is recycled.
        obtainForResult.recycle();
        return uiSettingsDelegate;
    }

    @Override
    public final void setLocationSource(LocationSource locationSource, ObjectWrapper objectWrapper) throws RemoteException {
        Parcel obtain = obtainParcel();
        // Both handles are written in a fixed order that the remote side reads back the same way.
        ParcelUtils.writeInterface(obtain, locationSource);
        ParcelUtils.writeInterface(obtain, objectWrapper);
        transact(38, obtain);
    }
}
