package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import h8.ParcelUtils;
import h8.RemoteStub;

public abstract class OnInfoWindowClickListenerStub extends RemoteStub implements OnInfoWindowClickListener {
    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Only code 1 is handled; any other code returns false to the base class.
        if (code != 1) {
            return false;
        }
        h8.MarkerDelegate marker = h8.MarkerDelegateStub.asInterface(in.readStrongBinder());
        ParcelUtils.enforceNoDataAvail(in);
        onInfoWindowClick(marker);
        // The reply holds only the no-exception header, since the click has no return value.
        out.writeNoException();
        return true;
    }
}
