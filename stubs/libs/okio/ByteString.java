// Stand-in for okio's ByteString as its internals build it (bytes, and the UTF-8 text when known).
package libs.okio;

import java.nio.charset.StandardCharsets;

public class ByteString {
    public final byte[] data;
    public String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        if (utf8 == null) {
            utf8 = new String(data, StandardCharsets.UTF_8);
        }
        return utf8;
    }
}
