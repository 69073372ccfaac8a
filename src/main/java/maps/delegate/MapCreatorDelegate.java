package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import x7.ObjectWrapper;

/**
 * Factory for remote map objects. Each call crosses the binder and throws RemoteException if the
 * remote process is gone.
 */
public interface MapCreatorDelegate extends IInterface {
    void initializeMapsSdk(ObjectWrapper context, int version) throws RemoteException;

    MapViewDelegate createMapViewDelegate(ObjectWrapper context, GoogleMapOptions options) throws RemoteException;

    MapFragmentDelegate createMapFragmentDelegate(ObjectWrapper context) throws RemoteException;

    StreetViewPanoramaViewDelegate createStreetViewDelegate(ObjectWrapper context) throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    h8.BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;

    int getRemoteVersion() throws RemoteException;

    StreetViewPanoramaDelegate createStreetViewPanoramaViewDelegate(ObjectWrapper context, StreetViewPanoramaOptions options) throws RemoteException;

    void setRendererPreference(ObjectWrapper context, int preference) throws RemoteException;
}
