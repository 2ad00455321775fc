// Stand-in for AndroidX multidex's ZipUtil.CentralDirectory (where a zip's central directory lies).
package app.zip;

public class ZipEndRecord {
    public long offset;
    public long size;
}
