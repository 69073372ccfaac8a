package maps.delegate;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import h8.ParcelUtils;
import h8.RemoteProxy;
import x7.ObjectWrapper;

/**
 * Client-side proxy for IMapFragmentDelegate. Transaction codes and write order must match the
 * remote side, or a different lifecycle call runs.
 */
public final class MapFragmentDelegateProxy extends RemoteProxy implements MapFragmentDelegate {
    MapFragmentDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final ObjectWrapper onCreateView(ObjectWrapper layoutInflater, ObjectWrapper viewGroup, Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, layoutInflater);
        ParcelUtils.writeInterface(obtain, viewGroup);
        ParcelUtils.writeParcelable(obtain, savedInstanceState);
        // From here on obtain refers to the reply parcel, and the reply is the one recycled below.
        obtain = transactForResult(4, obtain);
        ObjectWrapper asInterface = ObjectWrapper.Helper.asInterface(obtain.readStrongBinder());
        obtain.recycle();
        return asInterface;
    }

    @Override
    public final void initializeFragment(ObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, context);
        // Options and saved state follow the context in this fixed order.
        ParcelUtils.writeParcelable(obtain, options);
        ParcelUtils.writeParcelable(obtain, savedInstanceState);
        transact(2, obtain);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, savedInstanceState);
        transact(3, obtain);
    }

    @Override
    public final void onResume() throws RemoteException {
        transact(15, obtainParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        transact(8, obtainParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        transact(5, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transact(6, obtainParcel());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeParcelable(obtain, outState);
        obtain = transactForResult(10, obtain);
        // The reply starts with a presence flag. With 0, outState is left untouched. Otherwise the
        // returned Bundle is loaded into outState in place, so outState must not be null.
        if (obtain.readInt() != 0) {
            outState.readFromParcel(obtain);
        }
        obtain.recycle();
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transact(7, obtainParcel());
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transact(16, obtainParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transact(9, obtainParcel());
    }

    @Override
    public final void getMapAsync(OnMapReadyCallback callback) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtils.writeInterface(obtain, callback);
        transact(12, obtain);
    }
}
