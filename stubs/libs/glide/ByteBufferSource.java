// Stand-in for Glide's VideoDecoder ByteBuffer media source: serves the buffer's bytes.
package libs.glide;

import android.media.MediaDataSource;
import java.nio.ByteBuffer;

public class ByteBufferSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int count = (int) Math.min(size, buffer.limit() - position);
        // Reads a duplicate, leaving the buffer's position unchanged; Glide's source moves it.
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
