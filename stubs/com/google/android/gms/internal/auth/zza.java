// Stand-in for play-services-auth-base's binder proxy base: parcels its calls to the remote binder
// (as the telemetry proxy does, under this library's method names).
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import telemetry.BinderProxy;

public class zza extends BinderProxy {
    public zza(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel zza() {
        return newCallParcel();
    }

    /** A one-way call. */
    public void zzc(int code, Parcel data) {
        try {
            transactOneWay(code, data);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
