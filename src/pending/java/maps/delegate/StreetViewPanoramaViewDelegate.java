/*
 * Street View counterpart of MapFragmentDelegate, returned by
 * MapCreatorDelegate.createStreetViewDelegate. initializeStreetView takes panorama options where
 * initializeFragment takes map options.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Has the same lifecycle shape as MapFragmentDelegate. The panorama arrives asynchronously through
 * the callback given to getStreetViewPanorama.
 */
public interface StreetViewPanoramaViewDelegate extends IInterface {
    void initializeStreetView(IObjectWrapper context, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException;

    /**
     * The inflater and parent group are passed wrapped, and the returned handle wraps the created
     * view.
     */
    IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle savedInstanceState) throws RemoteException;

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    /**
     * Takes a zzbr callback instead of the zzar type used by the map delegates, so map callbacks
     * cannot be passed here.
     */
    void getStreetViewPanorama(com.google.android.gms.maps.internal.zzbr callback) throws RemoteException;
}
