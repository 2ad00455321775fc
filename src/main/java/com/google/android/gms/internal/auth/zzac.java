package com.google.android.gms.internal.auth;

import authservice.AuthService;
import authservice.AuthServiceProxy;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

final class zzac extends e_2 {
    /**
     * Boolean argument written into the request parcel.
     */
    final boolean zza;

    public zzac(zzal owner, i api, o_2 apiClient, boolean z) {
        super(api, apiClient);
        this.zza = z;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(b_2 client) {
        // The client is expected to be a zzam whose service is an AuthService proxy; any other
        // type fails the cast.
        AuthService service = (AuthService) ((zzam) client).getService();
        boolean z = this.zza;
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        zzc.zzc(data, z);
        // Sends transaction code 1. The result is set right away with Status.e rather than waiting
        // for a callback.
        proxy.zzc(1, data);
        setResult(new zzaj(Status.e));
    }

    @Override
    public final void setResult(Object result) {
        setResult((s_2) result);
    }
}
