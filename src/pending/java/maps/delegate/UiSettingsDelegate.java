/*
 * Declares three boolean setters on a binder interface; GoogleMapDelegateProxy.getUiSettings
 * returns an implementation of it.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;
}
