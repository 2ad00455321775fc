/*
 * Contract for a hash: reset, feed bytes, then write the digest out.
 */
package app.store.digest;

public interface Digest {
    void reset();
    void update(byte[] input);
    void finish(byte[] out);
    int getDigestLength();
}
