package maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzc;
import com.google.android.gms.internal.maps.zza;

/**
 * Client-side proxy for IUiSettingsDelegate; each setter writes its flag and sends the
 * transaction code the remote map uses for it (compass 2, my-location button 3, zoom gestures 5).
 */
public final class UiSettingsDelegateProxy extends zza implements UiSettingsDelegate {
    UiSettingsDelegateProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzc(obtain, enabled);
        zzc(5, obtain);
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzc(obtain, enabled);
        zzc(2, obtain);
    }

    @Override
    public final void setMyLocationEnabled(boolean enabled) throws RemoteException {
        Parcel obtain = zza();
        zzc.zzc(obtain, enabled);
        zzc(3, obtain);
    }
}
