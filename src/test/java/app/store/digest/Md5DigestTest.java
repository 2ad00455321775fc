/*
 * Checks Md5Digest against fixed digests through update, finish and reset. md5 feeds each chunk as
 * UTF-8 and finishes into a buffer of the digest's length. It then formats the result as 32
 * lowercase hex digits, zero-padded because BigInteger drops leading zeros. One Md5Digest is
 * reused across calls, so the assertions rely on finish leaving it ready for new input.
 */
package app.store.digest;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Md5DigestTest {
    private static String md5(Digest digest, String... chunks) {
        for (String chunk : chunks) {
            digest.update(chunk.getBytes(StandardCharsets.UTF_8));
        }
        byte[] out = new byte[digest.getDigestLength()];
        digest.finish(out);
        // Signum 1 reads the bytes as an unsigned number.
        return String.format("%032x", new BigInteger(1, out));
    }

    @Test
    public void matchesKnownDigests() {
        Md5Digest digest = new Md5Digest();
        // With no chunks this is the digest of empty input.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(digest));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5(digest, "abc"));
        // input that crosses a 64-byte block and arrives in chunks
        assertEquals("57edf4a22be3c955ac49da2e2107b67a",
                md5(digest, "1234567890123456789012345678901234567890", "1234567890123456789012345678901234567890"));
    }

    @Test
    public void resetStartsOver() {
        Md5Digest digest = new Md5Digest();
        digest.update("garbage".getBytes(StandardCharsets.UTF_8));
        // reset discards the pending garbage, so the result equals the digest of abc alone.
        digest.reset();
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5(digest, "abc"));
    }
}
