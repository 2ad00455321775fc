// Stand-in for the merged Parcelable creator of play-services-auth's proxy classes: kind 13 reads
// app.proxy.ProxyRequest, kind 14 app.proxy.ProxyResponse, by SafeParcelReader.
package creator;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import app.proxy.ProxyRequest;
import app.proxy.ProxyResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0, first = 0, third = 0;
        long time = 0;
        String url = null;
        byte[] bytes = null;
        Bundle extras = null;
        PendingIntent intent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = SafeParcelReader.getFieldId(header);
            if (id == 1000) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 13 && id == 1) {
                url = SafeParcelReader.createString(parcel, header);
            } else if (kind == 13 && id == 3) {
                time = SafeParcelReader.readLong(parcel, header);
            } else if (id == (kind == 13 ? 2 : 1)) {
                first = SafeParcelReader.readInt(parcel, header);
            } else if (kind == 14 && id == 2) {
                intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (kind == 14 && id == 3) {
                third = SafeParcelReader.readInt(parcel, header);
            } else if (id == (kind == 13 ? 4 : 5)) {
                bytes = SafeParcelReader.createByteArray(parcel, header);
            } else if (id == (kind == 13 ? 5 : 4)) {
                extras = SafeParcelReader.createBundle(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        if (kind == 13) {
            return new ProxyRequest(version, url, first, time, bytes, extras);
        }
        return new ProxyResponse(version, first, intent, third, extras, bytes);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 13 ? new ProxyRequest[size] : new ProxyResponse[size];
    }
}
