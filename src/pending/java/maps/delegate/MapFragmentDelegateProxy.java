/*
 * Forwards MapFragmentDelegate calls over a binder. Each call packs its arguments into a parcel
 * from zza and passes it with a fixed code to zzc, or to zzH when a reply is needed. Only
 * onCreateView and onSaveInstanceState read a reply; the rest send and return.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class MapFragmentDelegateProxy extends zza implements MapFragmentDelegate {
    MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, layoutInflater);
        zzc.zzf(obtain, viewGroup);
        zzc.zzd(obtain, savedInstanceState);
        // obtain now holds the reply. The view binder is read and converted by
        // IObjectWrapper.Stub.asInterface before that reply is recycled, because a recycled parcel
        // can't be read.
        obtain = zzH(4, obtain);
        IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(obtain.readStrongBinder());
        obtain.recycle();
        return asInterface;
    }

    @Override
    public final void initializeFragment(IObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, context);
        zzc.zzd(obtain, options);
        zzc.zzd(obtain, savedInstanceState);
        // The order of these writes is context, options, saved state. Parcels are read
        // sequentially, so reordering them would misalign every argument after the first.
        zzc(2, obtain);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzd(obtain, savedInstanceState);
        zzc(3, obtain);
    }

    @Override
    public final void onResume() throws RemoteException {
        // The lifecycle calls carry only the empty request from zza and differ solely by code: 15
        // here, then 8, 5, 6, 7, 16 and 9 below.
        zzc(15, zza());
    }

    @Override
    public final void onPause() throws RemoteException {
        zzc(8, zza());
    }

    @Override
    public final void onStart() throws RemoteException {
        zzc(5, zza());
    }

    @Override
    public final void onStop() throws RemoteException {
        zzc(6, zza());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzd(obtain, outState);
        obtain = zzH(10, obtain);
        // The reply opens with an int flag. Zero leaves outState untouched. Nonzero means a bundle
        // follows, and it is read into outState, so the caller's own bundle receives the saved
        // state.
        if (obtain.readInt() != 0) {
            outState.readFromParcel(obtain);
        }
        obtain.recycle();
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        zzc(7, zza());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        zzc(16, zza());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        zzc(9, zza());
    }

    @Override
    public final void getMapAsync(com.google.android.gms.maps.internal.zzar callback) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzf(obtain, callback);
        zzc(12, obtain);
    }
}
