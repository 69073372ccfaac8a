/*
 * Receives info-window adapter calls. Subclasses implement the two InfoWindowAdapter methods, and
 * each incoming call is unpacked into a marker, passed to the matching method, and its wrapper
 * written into the reply.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class InfoWindowAdapterStub extends zzb implements InfoWindowAdapter {
    public InfoWindowAdapterStub() {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
    }

    @Override
    protected final boolean zza(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        com.google.android.gms.internal.maps.zzx asInterface;
        IObjectWrapper infoWindow;
        // Code 1 goes to getInfoContents and code 2 to getInfoWindow. Any other code returns false
        // without writing to out.
        switch (code) {
            case 1:
                asInterface = com.google.android.gms.internal.maps.zzw.zzb(in.readStrongBinder());
                zzc.zzb(in);
                infoWindow = getInfoContents(asInterface);
                break;
            case 2:
                asInterface = com.google.android.gms.internal.maps.zzw.zzb(in.readStrongBinder());
                zzc.zzb(in);
                infoWindow = getInfoWindow(asInterface);
                break;
            default:
                return false;
        }
        // The no-exception marker goes in before the wrapper, following the binder reply layout of
        // status first, then payload.
        out.writeNoException();
        zzc.zzf(out, infoWindow);
        return true;
    }
}
