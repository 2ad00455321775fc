// Stand-in for a play-services-auth-base call result (its status).
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

public class zzak extends zzaj {
    public zzak(Status status) {
        super(status);
    }
}
