// Stand-in for play-services-auth-base's connected client (its service binder).
package com.google.android.gms.internal.auth;

import android.os.IInterface;
import com.google.android.gms.common.api.Api;

public class zzam implements Api.AnyClient {
    private final IInterface service;

    public zzam(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
