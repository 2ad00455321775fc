// Stand-in for Glide's VideoDecoder.MediaInitializer.
package libs.glide;

import android.media.MediaMetadataRetriever;

public interface DataSource {
    void setDataSource(MediaMetadataRetriever retriever, Object data);
}
