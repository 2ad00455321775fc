/*
 * Computes MD5 digests incrementally. absorb collects input into 64-byte blocks in pending, and
 * processBlock mixes each block into the four state words h0 to h3 over four rounds of sixteen
 * steps. finish appends 0x80, zeros, and the 64-bit bit length, writes the state little-endian
 * into 16 bytes, and resets the instance for reuse. byteCount tracks the total input, and its low
 * six bits give the number of buffered bytes. Instances hold mutable state, so one instance must
 * not be fed from several threads at once.
 */
package app.store.digest;

public final class Md5Digest implements Digest {
    /**
     * Holds a partial block. Only the first byteCount % 64 bytes are meaningful.
     */
    public final byte[] pending = new byte[64];
    /**
     * Scratch space for the current block's 16 words, rewritten by each processBlock call.
     */
    public final int[] words = new int[16];

    public int h0, h1, h2, h3;
    /**
     * Counts the bytes absorbed since reset, including padding while finish runs.
     */
    public long byteCount;

    /**
     * 0x80 appends a single 1 bit. At most 64 bytes are ever used, when 56 bytes are already
     * buffered.
     */
    public static final byte[] PADDING = {
            (byte) 0x80, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    public Md5Digest() {
        reset();
    }

    /**
     * The four round helpers share one step shape: add the bit function, the message word, and the
     * constant, rotate left by s, then add b. Here F takes each bit from c where b is set and from
     * d where it is not.
     */
    public static final int roundF(int a, int b, int c, int d, int m, int s, int t) {
        int n = a + ((b & c) | ((~b) & d)) + m + t;
        return Integer.rotateLeft(n, s) + b;
    }

    /**
     * G takes each bit from b where d is set and from c where it is not.
     */
    public static final int roundG(int a, int b, int c, int d, int m, int s, int t) {
        int n = a + ((b & d) | (c & (~d))) + m + t;
        return Integer.rotateLeft(n, s) + b;
    }

    /**
     * H is the bitwise parity of b, c and d.
     */
    public static final int roundH(int a, int b, int c, int d, int m, int s, int t) {
        int n = a + (b ^ c ^ d) + m + t;
        return Integer.rotateLeft(n, s) + b;
    }

    public static final int roundI(int a, int b, int c, int d, int m, int s, int t) {
        int n = a + (c ^ (b | (~d))) + m + t;
        return Integer.rotateLeft(n, s) + b;
    }

    @Override
    public void reset() {
        byteCount = 0;
        // Sets the standard MD5 initial chaining values.
        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;

        // pending is not cleared, because its stale bytes are always overwritten before a block is
        // processed.
        for (int i = 0; i < words.length; i++) {
            words[i] = 0;
        }
    }

    /**
     * Requires 64 readable bytes from offset.
     */
    public final void processBlock(byte[] data, int offset) {
        int a = h0;
        int b = h1;
        int c = h2;
        int d = h3;

        for (int j = 0; j < 16; j++) {
            // Reads each word little-endian, so the bytes 01 02 03 04 become 0x04030201.
            words[j] = (data[offset] & 0xFF)
                    | ((data[offset + 1] & 0xFF) << 8)
                    | ((data[offset + 2] & 0xFF) << 16)
                    | ((data[offset + 3] & 0xFF) << 24);
            offset += 4;
        }

        // Round one uses the words in order, and the a, d, c, b roles rotate at each step.
        a = roundF(a, b, c, d, words[0], 7, 0xd76aa478);
        d = roundF(d, a, b, c, words[1], 12, 0xe8c7b756);
        c = roundF(c, d, a, b, words[2], 17, 0x242070db);
        b = roundF(b, c, d, a, words[3], 22, 0xc1bdceee);
        a = roundF(a, b, c, d, words[4], 7, 0xf57c0faf);
        d = roundF(d, a, b, c, words[5], 12, 0x4787c62a);
        c = roundF(c, d, a, b, words[6], 17, 0xa8304613);
        b = roundF(b, c, d, a, words[7], 22, 0xfd469501);
        a = roundF(a, b, c, d, words[8], 7, 0x698098d8);
        d = roundF(d, a, b, c, words[9], 12, 0x8b44f7af);
        c = roundF(c, d, a, b, words[10], 17, 0xffff5bb1);
        b = roundF(b, c, d, a, words[11], 22, 0x895cd7be);
        a = roundF(a, b, c, d, words[12], 7, 0x6b901122);
        d = roundF(d, a, b, c, words[13], 12, 0xfd987193);
        c = roundF(c, d, a, b, words[14], 17, 0xa679438e);
        b = roundF(b, c, d, a, words[15], 22, 0x49b40821);

        // Round two picks word (1 + 5i) mod 16, giving 1, 6, 11, 0 and so on.
        a = roundG(a, b, c, d, words[1], 5, 0xf61e2562);
        d = roundG(d, a, b, c, words[6], 9, 0xc040b340);
        c = roundG(c, d, a, b, words[11], 14, 0x265e5a51);
        b = roundG(b, c, d, a, words[0], 20, 0xe9b6c7aa);
        a = roundG(a, b, c, d, words[5], 5, 0xd62f105d);
        d = roundG(d, a, b, c, words[10], 9, 0x02441453);
        c = roundG(c, d, a, b, words[15], 14, 0xd8a1e681);
        b = roundG(b, c, d, a, words[4], 20, 0xe7d3fbc8);
        a = roundG(a, b, c, d, words[9], 5, 0x21e1cde6);
        d = roundG(d, a, b, c, words[14], 9, 0xc33707d6);
        c = roundG(c, d, a, b, words[3], 14, 0xf4d50d87);
        b = roundG(b, c, d, a, words[8], 20, 0x455a14ed);
        a = roundG(a, b, c, d, words[13], 5, 0xa9e3e905);
        d = roundG(d, a, b, c, words[2], 9, 0xfcefa3f8);
        c = roundG(c, d, a, b, words[7], 14, 0x676f02d9);
        b = roundG(b, c, d, a, words[12], 20, 0x8d2a4c8a);

        // Round three picks word (5 + 3i) mod 16, giving 5, 8, 11, 14, 1 and so on.
        a = roundH(a, b, c, d, words[5], 4, 0xfffa3942);
        d = roundH(d, a, b, c, words[8], 11, 0x8771f681);
        c = roundH(c, d, a, b, words[11], 16, 0x6d9d6122);
        b = roundH(b, c, d, a, words[14], 23, 0xfde5380c);
        a = roundH(a, b, c, d, words[1], 4, 0xa4beea44);
        d = roundH(d, a, b, c, words[4], 11, 0x4bdecfa9);
        c = roundH(c, d, a, b, words[7], 16, 0xf6bb4b60);
        b = roundH(b, c, d, a, words[10], 23, 0xbebfbc70);
        a = roundH(a, b, c, d, words[13], 4, 0x289b7ec6);
        d = roundH(d, a, b, c, words[0], 11, 0xeaa127fa);
        c = roundH(c, d, a, b, words[3], 16, 0xd4ef3085);
        b = roundH(b, c, d, a, words[6], 23, 0x04881d05);
        a = roundH(a, b, c, d, words[9], 4, 0xd9d4d039);
        d = roundH(d, a, b, c, words[12], 11, 0xe6db99e5);
        c = roundH(c, d, a, b, words[15], 16, 0x1fa27cf8);
        b = roundH(b, c, d, a, words[2], 23, 0xc4ac5665);

        // Round four picks word 7i mod 16, giving 0, 7, 14, 5 and so on.
        a = roundI(a, b, c, d, words[0], 6, 0xf4292244);
        d = roundI(d, a, b, c, words[7], 10, 0x432aff97);
        c = roundI(c, d, a, b, words[14], 15, 0xab9423a7);
        b = roundI(b, c, d, a, words[5], 21, 0xfc93a039);
        a = roundI(a, b, c, d, words[12], 6, 0x655b59c3);
        d = roundI(d, a, b, c, words[3], 10, 0x8f0ccc92);
        c = roundI(c, d, a, b, words[10], 15, 0xffeff47d);
        b = roundI(b, c, d, a, words[1], 21, 0x85845dd1);
        a = roundI(a, b, c, d, words[8], 6, 0x6fa87e4f);
        d = roundI(d, a, b, c, words[15], 10, 0xfe2ce6e0);
        c = roundI(c, d, a, b, words[6], 15, 0xa3014314);
        b = roundI(b, c, d, a, words[13], 21, 0x4e0811a1);
        a = roundI(a, b, c, d, words[4], 6, 0xf7537e82);
        d = roundI(d, a, b, c, words[11], 10, 0xbd3af235);
        c = roundI(c, d, a, b, words[2], 15, 0x2ad7d2bb);
        b = roundI(b, c, d, a, words[9], 21, 0xeb86d391);

        // Int overflow makes these additions wrap modulo 2^32.
        h0 += a;
        h1 += b;
        h2 += c;
        h3 += d;
    }

    @Override
    public void update(byte[] input) {
        absorb(input, input.length);
    }

    public final void absorb(byte[] input, int length) {
        // Consumes the first length bytes of input, which must not exceed input.length. For
        // example, with byteCount 60 and length 10, freeSpace is 4: four bytes complete pending,
        // that block is hashed, six bytes go to pending[0..5], and byteCount becomes 70.
        int offset = 0;
        long bytesProcessed = byteCount;
        int freeSpace = 64 - (int) (bytesProcessed & 0x3F);
        byteCount += length;

        while (length > 0) {
            byte[] buffer = pending;

            if (length >= freeSpace) {
                if (freeSpace == 64) {
                    // When nothing is buffered, a full block is hashed directly from input, with
                    // no copy.
                    processBlock(input, offset);
                } else {
                    System.arraycopy(input, offset, buffer, 64 - freeSpace, freeSpace);
                    processBlock(buffer, 0);
                }
                offset += freeSpace;
                length -= freeSpace;
                freeSpace = 64;
            } else {
                // The tail is shorter than a block, so it waits in pending for a later call.
                System.arraycopy(input, offset, buffer, 64 - freeSpace, length);
                return;
            }
        }
    }

    @Override
    public void finish(byte[] output) {
        // output needs room for at least 16 bytes.
        padAndOutput(output);
    }

    @Override
    public int getDigestLength() {
        return 16;
    }

    public final void padAndOutput(byte[] output) {
        byte[] lengthBits = new byte[8];
        // Writes the bit count as 64-bit little-endian. The high word, byteCount >> 29, equals
        // (byteCount * 8) >> 32, and both words are computed before padding changes byteCount.
        writeIntLE(lengthBits, 0, (int) (byteCount << 3));
        writeIntLE(lengthBits, 4, (int) (byteCount >> 29));
        int bufferUsed = (int) byteCount & 0x3F;
        // Pads the buffered count to 56 mod 64, leaving 8 bytes for the length. For example, 3
        // buffered bytes get 53 bytes of padding, and 60 buffered bytes get 60, which spans two
        // blocks.
        int padLen = bufferUsed < 56 ? 56 - bufferUsed : 120 - bufferUsed;
        absorb(PADDING, padLen);
        absorb(lengthBits, 8);
        writeIntLE(output, 0, h0);
        writeIntLE(output, 4, h1);
        writeIntLE(output, 8, h2);
        writeIntLE(output, 12, h3);
        // Resets the state so the instance can start a new digest.
        reset();
    }

    public static final void writeIntLE(byte[] output, int offset, int value) {
        // Writes the least significant byte first, so 0x12345678 becomes 78 56 34 12.
        output[offset] = (byte) value;
        output[offset + 1] = (byte) (value >> 8);
        output[offset + 2] = (byte) (value >> 16);
        output[offset + 3] = (byte) (value >> 24);
    }
}
