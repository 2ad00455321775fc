// Stand-in for the play-services-auth-base binder callback through which the service answers a zzae call.
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class zzad extends Binder implements IInterface {
    public final zzae call;

    public zzad(zzae call) {
        this.call = call;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
