// Stand-in for a linked 2048-byte buffer segment that ConfigHolder.nextChunkSize moves along.
package support;

public class Segment {
    public final byte[] data = new byte[2048];
    public final int kind;
    public Object next;

    public Segment(int kind) {
        this.kind = kind;
    }
}
