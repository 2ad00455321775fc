// Stand-in for a play-services-auth-base call result (its status).
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class zzak implements Result {
    private final Status status;

    public zzak(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
