// Stand-in for the play-services-auth-base binder callback through which the service answers a zzag call.
package com.google.android.gms.internal.auth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class zzaf extends Binder implements IInterface {
    public final zzag call;

    public zzaf(zzag call) {
        this.call = call;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
