// Stand-in for Glide's VideoDecoder extractor initializer.
package libs.glide;

import android.media.MediaExtractor;
import java.io.IOException;

public interface FileSource {
    void setExtractorSource(MediaExtractor extractor, Object data) throws IOException;
}
