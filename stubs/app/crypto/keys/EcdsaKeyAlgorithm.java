// Stand-in for the SSH library's ECDSA key algorithms (curve 0 nistp256, 1 nistp384, 2 nistp521).
package app.crypto.keys;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

public class EcdsaKeyAlgorithm extends SshKeyAlgorithm {
    private static final String[] CURVES = {"nistp256", "nistp384", "nistp521"};
    private static final String[] JCA_CURVES = {"secp256r1", "secp384r1", "secp521r1"};
    private static final String[] DIGESTS = {"SHA256", "SHA384", "SHA512"};

    public final int curve;

    public EcdsaKeyAlgorithm(int curve) {
        super(DIGESTS[curve] + "withECDSA", "ecdsa-sha2-" + CURVES[curve]);
        this.curve = curve;
    }

    @Override
    public PublicKey decodePublicKey(byte[] key) throws IOException {
        DataInputStream in = GenericKeyAlgorithm.open(key, sshName);
        String curveName = new String(GenericKeyAlgorithm.readString(in), "ISO-8859-1");
        byte[] point = GenericKeyAlgorithm.readString(in);
        if (!curveName.equals(CURVES[curve]) || point.length < 3 || point[0] != 4) {
            throw new IOException("Bad " + sshName + " key");
        }
        int half = (point.length - 1) / 2;
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(point, 1, 1 + half));
        BigInteger y = new BigInteger(1, Arrays.copyOfRange(point, 1 + half, point.length));
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(JCA_CURVES[curve]));
            ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
            return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(x, y), spec));
        } catch (GeneralSecurityException e) {
            throw new IOException("Bad " + sshName + " key", e);
        }
    }

    @Override
    public byte[] encodeSignature(byte[] signature) throws IOException {
        BigInteger[] rs = GenericKeyAlgorithm.derToIntegers(signature);
        byte[] r = rs[0].toByteArray();
        byte[] s = rs[1].toByteArray();
        byte[] inner = new byte[8 + r.length + s.length];
        java.nio.ByteBuffer.wrap(inner).putInt(r.length).put(r).putInt(s.length).put(s);
        return GenericKeyAlgorithm.blob(sshName, inner);
    }
}
