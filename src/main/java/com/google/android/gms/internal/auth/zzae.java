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

final class zzae extends e_2 {
    /**
     * String argument sent with transaction code 2.
     */
    final String zza;

    public zzae(zzal owner, i api, o_2 apiClient, String str) {
        super(api, apiClient);
        this.zza = str;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        // A failed result carries the status and a null payload.
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(b_2 client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        // The callback object is written before the string; the receiving side reads fields in
        // this order.
        zzad callbacks = new zzad(this);
        String str = this.zza;
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        zzc.zze(data, callbacks);
        data.writeString(str);
        // No result is set here; it is delivered later through the zzad callbacks.
        proxy.zzc(2, data);
    }

    @Override
    public final void setResult(Object result) {
        setResult((s_2) result);
    }
}
