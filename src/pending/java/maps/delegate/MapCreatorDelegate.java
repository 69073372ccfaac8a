/*
 * Entry point for obtaining the other delegates. Map views, map fragments and Street View views
 * come from the create methods. getCameraUpdateFactoryDelegate supplies the factory whose handles
 * feed GoogleMapDelegate.moveCamera and animateCamera. Contexts cross as ObjectWrapper handles.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Factory for remote map objects. Each call crosses the binder and throws RemoteException if the
 * remote process is gone.
 */
public interface MapCreatorDelegate extends IInterface {
    void initializeMapsSdk(IObjectWrapper context, int version) throws RemoteException;

    MapViewDelegate createMapViewDelegate(IObjectWrapper context, GoogleMapOptions options) throws RemoteException;

    MapFragmentDelegate createMapFragmentDelegate(IObjectWrapper context) throws RemoteException;

    StreetViewPanoramaViewDelegate createStreetViewDelegate(IObjectWrapper context) throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    com.google.android.gms.internal.maps.zzi getBitmapDescriptorFactoryDelegate() throws RemoteException;

    int getRemoteVersion() throws RemoteException;

    /**
     * Unlike createStreetViewDelegate, this takes panorama options along with the context and
     * returns a different delegate type.
     */
    com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate createStreetViewPanoramaViewDelegate(IObjectWrapper context, StreetViewPanoramaOptions options) throws RemoteException;

    void setRendererPreference(IObjectWrapper context, int preference) throws RemoteException;
}
