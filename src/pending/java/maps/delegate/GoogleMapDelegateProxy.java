/*
 * Forwards map operations over a binder. Each method gets a request parcel from zza and writes its
 * arguments in order. It then passes the parcel with a fixed code to zzH when it needs a reply, or
 * to zzc when it does not. The methods that read a reply take a binder or parcelable out of the
 * returned parcel and recycle it before returning. The class declares no fields, so the only state
 * is what its constructor passes to the zza superclass.
 */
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
import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class GoogleMapDelegateProxy extends zza implements GoogleMapDelegate {
    GoogleMapDelegateProxy(IBinder binder) {
        // The descriptor string travels with the binder to the superclass and has to match the one
        // the remote side expects for this interface. The constructor is package-private, so only
        // code in maps.delegate can build one.
        super(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final com.google.android.gms.internal.maps.zzl addCircle(CircleOptions options) throws RemoteException {
        Parcel obtain = zza();
        // Parcelable arguments such as options go through zzc.zzd here, while interface and
        // wrapper arguments elsewhere in this class go through zzc.zzf.
        zzc.zzd(obtain, options);
        // Code 35 selects this call. The reply's binder becomes a zzl through zzk.zzb, and
        // addMarker and addPolyline follow the same shape with their own codes and converters.
        Parcel obtainForResult = zzH(35, obtain);
        com.google.android.gms.internal.maps.zzl asInterface = com.google.android.gms.internal.maps.zzk.zzb(obtainForResult.readStrongBinder());
        // The reply is recycled only after its binder has been read, because a recycled parcel no
        // longer holds the result.
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final com.google.android.gms.internal.maps.zzx addMarker(MarkerOptions options) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzd(obtain, options);
        Parcel obtainForResult = zzH(11, obtain);
        com.google.android.gms.internal.maps.zzx asInterface = com.google.android.gms.internal.maps.zzw.zzb(obtainForResult.readStrongBinder());
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final com.google.android.gms.internal.maps.zzad addPolyline(PolylineOptions options) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzd(obtain, options);
        Parcel obtainForResult = zzH(9, obtain);
        com.google.android.gms.internal.maps.zzad asInterface = com.google.android.gms.internal.maps.zzac.zzb(obtainForResult.readStrongBinder());
        obtainForResult.recycle();
        return asInterface;
    }

    @Override
    public final void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, cameraUpdate);
        // animateCamera and moveCamera write the same single camera-update argument and read no
        // reply; they differ only by code, 5 here versus 4.
        zzc(5, obtain);
    }

    @Override
    public final void clear() throws RemoteException {
        // Sends the bare request from zza with code 14 and reads nothing back.
        zzc(14, zza());
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel obtainForResult = zzH(1, zza());
        // The position is rebuilt from the reply through zzc.zza using CameraPosition.CREATOR,
        // then the reply is recycled.
        CameraPosition cameraPosition = (CameraPosition) zzc.zza(obtainForResult, CameraPosition.CREATOR);
        obtainForResult.recycle();
        return cameraPosition;
    }

    @Override
    public final void initialize(IObjectWrapper context, MapReadyCallbacks mapReady) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, context);
        // Context is written before mapReady. Parcels are read back in write order, so swapping
        // these two writes would give the remote side mismatched arguments.
        zzc.zzf(obtain, mapReady);
        zzc(6, obtain);
    }

    @Override
    public final void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, cameraUpdate);
        zzc(4, obtain);
    }

    @Override
    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, adapter);
        zzc(33, obtain);
    }

    @Override
    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzd(obtain, bounds);
        zzc(95, obtain);
    }

    @Override
    public final void setOnMapClickListener(com.google.android.gms.maps.internal.zzal listener) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, listener);
        // Each listener setter writes one interface argument and differs only by code: 28 for map
        // clicks, 97 for camera moves, 89 for circle clicks, 32 for info-window clicks.
        zzc(28, obtain);
    }

    @Override
    public final void setOnCameraMoveListener(com.google.android.gms.maps.internal.zzt listener) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, listener);
        zzc(97, obtain);
    }

    @Override
    public final void setOnCircleClickListener(com.google.android.gms.maps.internal.zzx listener) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, listener);
        zzc(89, obtain);
    }

    @Override
    public final void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzad listener) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, listener);
        zzc(32, obtain);
    }

    @Override
    public final void setTrafficEnabled(boolean enabled) throws RemoteException {
        Parcel obtain = zza();
        // The flag goes through zzc.zzc, the only primitive argument written in this class.
        zzc.zzc(obtain, enabled);
        zzc(18, obtain);
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        Parcel obtainForResult = zzH(25, zza());
        IBinder asInterface = obtainForResult.readStrongBinder();
        UiSettingsDelegate uiSettingsDelegate;
        // A null binder in the reply yields a null UiSettingsDelegate rather than a proxy wrapped
        // around nothing.
        if (asInterface == null) {
            uiSettingsDelegate = null;
        } else {
            // queryLocalInterface returns the in-process implementation when there is one, and
            // that object is used directly. Otherwise, or when the local object is not a
            // UiSettingsDelegate, a UiSettingsDelegateProxy is built around the binder.
            IInterface queryLocalInterface = asInterface.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                uiSettingsDelegate = (UiSettingsDelegate) queryLocalInterface;
            } else {
                uiSettingsDelegate = new UiSettingsDelegateProxy(asInterface);
            }
        }
        // The reply is recycled on every branch, including the null one.
        obtainForResult.recycle();
        return uiSettingsDelegate;
    }

    @Override
    public final void setLocationSource(com.google.android.gms.maps.internal.ILocationSourceDelegate locationSource) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, locationSource);
        zzc(24, obtain);
    }
}
