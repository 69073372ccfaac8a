/*
 * Declares two argument-less binder callbacks, each able to throw RemoteException.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface MapReadyCallbacks extends IInterface {
    void onMapReady() throws RemoteException;

    void onMapLoaded() throws RemoteException;
}
