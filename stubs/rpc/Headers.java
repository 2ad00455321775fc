// Stand-in for io.grpc.Metadata as the merged code reads it (names by index, ASCII values by key).
package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Headers {
    public static final Object ASCII_MARSHALLER = new Object();
    private final List<byte[]> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    public int size;

    public void put(String name, String value) {
        names.add(name.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII));
        values.add(value);
        size = names.size();
    }

    public byte[] nameAt(int i) {
        return names.get(i);
    }

    /** The last value under the key's name, or null. */
    public Object get(HeaderKey key) {
        byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = size - 1; i >= 0; i--) {
            if (Arrays.equals(names.get(i), name)) {
                return values.get(i);
            }
        }
        return null;
    }
}
