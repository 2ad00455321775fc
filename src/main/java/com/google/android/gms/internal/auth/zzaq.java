package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Parcelable holding a version field (always 1) and a string.
 */
public final class zzaq extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzaq> CREATOR = new zzar();
    final int zza;
    public final String zzb;

    public zzaq(String str) {
        this(1, str);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 and 2 must match those read in zzar.createFromParcel.
        int id = SafeParcelWriter.beginObjectHeader(parcel);
        // The header for field 1 declares a 4-byte int payload.
        SafeParcelWriter.writeInt(parcel, 1, this.zza);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.finishObjectHeader(parcel, id);
    }

    public zzaq(int i, String str) {
        // The version argument is ignored and the stored value is always 1.
        this.zza = 1;
        // The string is checked to be non-null before it is stored.
        Preconditions.checkNotNull(str);
        this.zzb = str;
    }
}
