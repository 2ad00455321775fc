package com.google.android.gms.internal.auth;

import authservice.AuthService;
import authservice.AuthServiceProxy;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

final class zzac extends BaseImplementation.ApiMethodImpl {
    /**
     * Boolean argument written into the request parcel.
     */
    final boolean zza;

    public zzac(zzal owner, Api api, GoogleApiClient apiClient, boolean z) {
        super(api, apiClient);
        this.zza = z;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new zzaj(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) {
        // The client is expected to be a zzam whose service is an AuthService proxy; any other
        // type fails the cast.
        AuthService service = (AuthService) ((zzam) client).getService();
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        zzc.zzc(data, this.zza);
        // Sends transaction code 1. The result is set right away with Status.RESULT_SUCCESS rather than waiting
        // for a callback.
        proxy.zzc(1, data);
        setResult(new zzaj(Status.RESULT_SUCCESS));
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
