// Stand-in for the SSH library's RSA, DSA and Ed25519 key algorithms that app.crypto.keys.SshKeyAlgorithms
// lists: decodes SSH public-key blobs and writes signatures in SSH form.
package app.crypto.keys;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.RSAPublicKeySpec;
import net.i2p.crypto.eddsa.EdDSAPublicKey;
import net.i2p.crypto.eddsa.EdDSASecurityProvider;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;
import net.i2p.crypto.eddsa.spec.EdDSAPublicKeySpec;

public class GenericKeyAlgorithm extends SshKeyAlgorithm {
    /** 2 for RSA, 0 for DSA, -1 for Ed25519. */
    public final int kind;

    public GenericKeyAlgorithm(EdDSASecurityProvider provider) {
        super(provider);
        this.kind = -1;
    }

    public GenericKeyAlgorithm(String algorithm, String sshName, int kind) {
        super(algorithm, sshName);
        this.kind = kind;
    }

    @Override
    public PublicKey decodePublicKey(byte[] key) throws IOException {
        DataInputStream in = open(key, sshName);
        try {
            if (kind == -1) {
                return new EdDSAPublicKey(new EdDSAPublicKeySpec(readString(in), EdDSANamedCurveTable.getByName("Ed25519")));
            }
            if (kind == 2) {
                BigInteger[] v = readMpint(in, 2);
                return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(v[1], v[0]));
            }
            BigInteger[] v = readMpint(in, 4);
            return KeyFactory.getInstance("DSA").generatePublic(new DSAPublicKeySpec(v[3], v[0], v[1], v[2]));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new IOException("Bad " + sshName + " key", e);
        }
    }

    @Override
    public byte[] encodeSignature(byte[] signature) throws IOException {
        if (kind != 0) {
            return blob(sshName, signature);
        }
        // DSA: the DER sequence of r and s becomes r and s as two 20-byte halves
        BigInteger[] rs = derToIntegers(signature);
        byte[] out = new byte[40];
        for (int i = 0; i < 2; i++) {
            byte[] b = rs[i].toByteArray();
            int n = Math.min(b.length, 20);
            System.arraycopy(b, b.length - n, out, i * 20 + 20 - n, n);
        }
        return blob(sshName, out);
    }

    static DataInputStream open(byte[] key, String expectedName) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(key));
        String name = new String(readString(in), "ISO-8859-1");
        if (!name.equals(expectedName)) {
            throw new IOException("Expected a " + expectedName + " key, got " + name);
        }
        return in;
    }

    static byte[] readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > in.available()) {
            throw new IOException("Bad length in SSH data: " + length);
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return bytes;
    }

    static BigInteger[] readMpint(DataInputStream in, int count) throws IOException {
        BigInteger[] values = new BigInteger[count];
        for (int i = 0; i < count; i++) {
            values[i] = new BigInteger(readString(in));
        }
        return values;
    }

    static byte[] blob(String name, byte[]... parts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        byte[] nameBytes = name.getBytes("ISO-8859-1");
        out.writeInt(nameBytes.length);
        out.write(nameBytes);
        for (byte[] part : parts) {
            out.writeInt(part.length);
            out.write(part);
        }
        return bytes.toByteArray();
    }

    /** The two INTEGERs of a DER SEQUENCE, as a JCA DSA or ECDSA signature holds them. */
    static BigInteger[] derToIntegers(byte[] der) throws IOException {
        int pos = 2;
        if (der.length < 8 || der[0] != 0x30) {
            throw new IOException("Not a DER signature");
        }
        if ((der[1] & 0x80) != 0) {
            pos += der[1] & 0x7f;
        }
        BigInteger[] values = new BigInteger[2];
        for (int i = 0; i < 2; i++) {
            if (der[pos] != 0x02) {
                throw new IOException("Not a DER signature");
            }
            int length = der[pos + 1] & 0xff;
            byte[] value = new byte[length];
            System.arraycopy(der, pos + 2, value, 0, length);
            values[i] = new BigInteger(value);
            pos += 2 + length;
        }
        return values;
    }
}
