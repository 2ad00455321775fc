/*
 * Holds an outgoing request (URL, integer method, request time, optional body and extras) as a
 * SafeParcelable. writeToParcel tags each field with a numeric id, and ParcelCreator(13) serves as
 * the Parcelable creator. toString shows only the url and method.
 */
package app.proxy;

import creator.ParcelCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ProxyRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProxyRequest> CREATOR = new ParcelCreator(13);
    public final int version;
    public final String url;
    public final int method;
    public final long requestTime;
    public final byte[] body;
    public final Bundle extras;

    public ProxyRequest(int version, String url, int method, long requestTime, byte[] body, Bundle extras) {
        this.version = version;
        this.url = url;
        this.method = method;
        this.requestTime = requestTime;
        this.body = body;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        // Body and extras are left out, so large payloads do not appear in the text.
        StringBuilder sb = new StringBuilder("ProxyRequest[ url: ");
        sb.append(this.url);
        sb.append(", method: ");
        sb.append(this.method);
        sb.append(" ]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start is kept so finishObjectHeader can fill in the object's total length
        // after all fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // The false flag means a null url, body or extras is skipped rather than written as a null
        // entry.
        SafeParcelWriter.writeString(dest, 1, this.url, false);
        SafeParcelWriter.writeInt(dest, 2, this.method);
        SafeParcelWriter.writeLong(dest, 3, this.requestTime);
        SafeParcelWriter.writeByteArray(dest, 4, this.body, false);
        SafeParcelWriter.writeBundle(dest, 5, this.extras, false);
        // Version goes under id 1000, apart from the data fields 1 to 5.
        SafeParcelWriter.writeInt(dest, 1000, this.version);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
