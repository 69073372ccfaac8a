/*
 * Receives info-window click calls. Only code 1 is handled: its incoming binder becomes a zzx
 * marker through zzw.zzb and is passed to zzb.
 */
package maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.internal.maps.zzb;

public abstract class OnInfoWindowClickListenerStub extends zzb implements com.google.android.gms.maps.internal.zzad {
    public OnInfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    protected final boolean zza(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Any other code returns false and leaves out unwritten.
        if (code != 1) {
            return false;
        }
        com.google.android.gms.internal.maps.zzx marker = com.google.android.gms.internal.maps.zzw.zzb(in.readStrongBinder());
        zzc.zzb(in);
        zzb(marker);
        // Only the no-exception marker is written, since the call returns no value.
        out.writeNoException();
        return true;
    }
}
