// Stand-in for a play-services-auth-base call result (its status and payload).
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class zzai implements Result {
    private final Status status;
    public final Object payload;

    public zzai(Status status, Object payload) {
        this.status = status;
        this.payload = payload;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
