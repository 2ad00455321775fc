/*
 * Holds a reply (status code, PendingIntent, result code, extras and raw bytes) as a
 * SafeParcelable. writeToParcel tags each field with a numeric id, and ParcelCreator(14) serves as
 * the creator. The constructor's argument order after version matches the parcel ids 1 to 5.
 */
package app.proxy;

import creator.ParcelCreator;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyResponse> CREATOR = new ParcelCreator(14);
    public final int version;
    public final int statusCode;
    public final int resultCode;
    public final Bundle extras;
    public final byte[] data;
    public final PendingIntent pendingIntent;

    public ProxyResponse(int version, int statusCode, PendingIntent pendingIntent, int resultCode, Bundle extras, byte[] body) {
        this.version = version;
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.extras = extras;
        this.data = body;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start is kept so finishObjectHeader can fill in the object's total length
        // once every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.statusCode);
        // Flags are passed through to the PendingIntent's own writeToParcel; false skips the field
        // when it is null.
        SafeParcelWriter.writeParcelable(dest, 2, this.pendingIntent, flags, false);
        SafeParcelWriter.writeInt(dest, 3, this.resultCode);
        SafeParcelWriter.writeBundle(dest, 4, this.extras, false);
        SafeParcelWriter.writeByteArray(dest, 5, this.data, false);
        // Version goes under id 1000, apart from the data fields 1 to 5.
        SafeParcelWriter.writeInt(dest, 1000, this.version);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
