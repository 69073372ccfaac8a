package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import x7.ObjectWrapper;

/**
 * The remote map calls these methods; each returns a view wrapped in an ObjectWrapper.
 */
public interface InfoWindowAdapter extends IInterface {
    ObjectWrapper getInfoContents(h8.MarkerDelegate marker) throws RemoteException;

    ObjectWrapper getInfoWindow(h8.MarkerDelegate marker) throws RemoteException;
}
