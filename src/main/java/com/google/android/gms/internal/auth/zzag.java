package com.google.android.gms.internal.auth;

import authservice.AuthService;
import authservice.AuthServiceProxy;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.Result;

final class zzag extends BaseImplementation.ApiMethodImpl {
    /**
     * Account sent with transaction code 3.
     */
    final Account zza;

    public zzag(zzal owner, Api api, GoogleApiClient apiClient, Account account) {
        super(api, apiClient);
        this.zza = account;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // On failure, returns a zzak result that wraps only the status.
        return new zzak(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        zzaf callbacks = new zzaf(this);
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        // Writes the callbacks first and the account second; the order must match what the
        // receiver reads.
        zzc.zze(data, callbacks);
        zzc.zzd(data, this.zza);
        // The result arrives later through the zzaf callbacks.
        proxy.zzc(3, data);
    }

    @Override
    public final void setResult(Object result) {
        setResult((Result) result);
    }
}
