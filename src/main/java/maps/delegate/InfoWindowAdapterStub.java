package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import h8.ParcelUtils;
import h8.RemoteStub;
import x7.ObjectWrapper;

/**
 * Receiving side of IInfoWindowAdapter; subclasses supply getInfoContents and getInfoWindow.
 */
public abstract class InfoWindowAdapterStub extends RemoteStub implements InfoWindowAdapter {
    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        h8.MarkerDelegate asInterface;
        ObjectWrapper infoWindow;
        switch (code) {
            case 1:
                asInterface = h8.MarkerDelegateStub.asInterface(in.readStrongBinder());
                // Called only after the marker binder, the sole argument, has been read.
                ParcelUtils.enforceNoDataAvail(in);
                infoWindow = getInfoContents(asInterface);
                break;
            case 2:
                asInterface = h8.MarkerDelegateStub.asInterface(in.readStrongBinder());
                ParcelUtils.enforceNoDataAvail(in);
                infoWindow = getInfoWindow(asInterface);
                break;
            default:
                // Unknown codes return false so the base class can handle or reject them.
                return false;
        }
        // The exception header comes before the result because the caller reads it first.
        out.writeNoException();
        ParcelUtils.writeInterface(out, infoWindow);
        return true;
    }
}
