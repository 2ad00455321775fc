package com.google.android.gms.internal.auth;

import authservice.AuthService;
import authservice.AuthServiceProxy;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.internal.e_2;
import com.google.android.gms.common.api.o_2;
import com.google.android.gms.common.api.s_2;

final class zzag extends e_2 {
    /**
     * Account sent with transaction code 3.
     */
    final Account zza;

    public zzag(zzal owner, i api, o_2 apiClient, Account account) {
        super(api, apiClient);
        this.zza = account;
    }

    @Override
    public final s_2 createFailedResult(Status status) {
        // On failure, returns a zzak result that wraps only the status.
        return new zzak(status);
    }

    @Override
    public final void doExecute(b_2 client) {
        AuthService service = (AuthService) ((zzam) client).getService();
        zzaf callbacks = new zzaf(this);
        Account account = this.zza;
        zza proxy = (AuthServiceProxy) service;
        Parcel data = proxy.zza();
        // Writes the callbacks first and the account second; the order must match what the
        // receiver reads.
        zzc.zze(data, callbacks);
        zzc.zzd(data, account);
        // The result arrives later through the zzaf callbacks.
        proxy.zzc(3, data);
    }

    @Override
    public final void setResult(Object result) {
        setResult((s_2) result);
    }
}
