/*
 * Declares the binder calls that drive a remote map fragment: setup with context, options and
 * saved state, view creation, lifecycle notifications, state saving, and delivery of the map
 * through a callback.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    /**
     * The inflater and parent arrive wrapped as IObjectWrapper, and the created view is returned
     * wrapped the same way.
     */
    IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle savedInstanceState) throws RemoteException;

    void initializeFragment(IObjectWrapper context, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void getMapAsync(com.google.android.gms.maps.internal.zzar callback) throws RemoteException;
}
