package com.google.android.gms.internal.auth;

import authservice.AuthService;
import authservice.AuthServiceProxy;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

final class zzae extends BaseImplementation.ApiMethodImpl {
    /**
     * String argument sent with transaction code 2.
     */
    final String zza;

    public zzae(zzal owner, Api api, GoogleApiClient apiClient, String str) {
        super(api, apiClient);
        this.zza = str;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A failed result carries the status and a null payload.
        return new zzai(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        // The callback object is written before the string; the receiving side reads fields in
        // this order.
        zzad callbacks = new zzad(this);
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        zzc.zze(data, callbacks);
        data.writeString(this.zza);
        // No result is set here; it is delivered later through the zzad callbacks.
        proxy.zzc(2, data);
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
