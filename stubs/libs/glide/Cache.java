// Stand-in for Glide's DiskCache lookup.
package libs.glide;

import com.bumptech.glide.load.Key;
import java.io.File;

public interface Cache {
    File getFile(Key key);
}
