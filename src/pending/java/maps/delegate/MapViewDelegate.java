/*
 * Instances come from MapCreatorDelegate.createMapViewDelegate, which already receives the map
 * options, so onCreate takes only the saved state.
 */
package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Mirrors the host view's lifecycle. Unlike MapFragmentDelegate there is no onCreateView; the view
 * comes from getView.
 */
public interface MapViewDelegate extends IInterface {

    void onCreate(Bundle savedInstanceState) throws RemoteException;

    IObjectWrapper getView() throws RemoteException;

    void onInflate(Bundle attrs) throws RemoteException;

    void onStart() throws RemoteException;

    void onResume() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onSaveInstanceState(Bundle outState) throws RemoteException;

    void onLowMemory() throws RemoteException;

    /**
     * Takes the same zzar callback type as MapFragmentDelegate.getMapAsync, so one callback
     * implementation can serve both hosts.
     */
    void getMapAsync(com.google.android.gms.maps.internal.zzar callback) throws RemoteException;
}
