/*
 * Declares two binder calls that each take a zzx marker and return an IObjectWrapper;
 * InfoWindowAdapterStub routes incoming codes to them.
 */
package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface InfoWindowAdapter extends IInterface {
    IObjectWrapper getInfoContents(com.google.android.gms.internal.maps.zzx marker) throws RemoteException;

    IObjectWrapper getInfoWindow(com.google.android.gms.internal.maps.zzx marker) throws RemoteException;
}
