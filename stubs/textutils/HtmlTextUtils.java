// Stand-in for play-services-basement's SafeParcelWriter under the name the auth copies use; hands on to util.HtmlTextUtils.
package textutils;

import android.os.Parcel;

public final class HtmlTextUtils {
    private HtmlTextUtils() {
    }

    public static int startHeader(int headerId, Parcel parcel) {
        return util.HtmlTextUtils.beginObjectHeader(headerId, parcel);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        util.HtmlTextUtils.writeHeader(parcel, id, size);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        util.HtmlTextUtils.writeString(parcel, id, value, writeNull);
    }

    public static void finishHeader(int start, Parcel parcel) {
        util.HtmlTextUtils.finishObjectHeader(start, parcel);
    }
}
