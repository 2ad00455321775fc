/*
 * Base for SSH public-key algorithms: each instance pairs a Java signature algorithm name with its
 * SSH name, and subclasses decode public keys and encode signatures. The provider constructor
 * fixes the Ed25519 names, while the other leaves provider null.
 */
package app.crypto.keys;

import java.io.IOException;
import java.security.PublicKey;

import net.i2p.crypto.eddsa.EdDSASecurityProvider;

public abstract class SshKeyAlgorithm {
	public final String algorithm;

	public final String sshName;

	public final EdDSASecurityProvider provider;

	public SshKeyAlgorithm(String algorithm, String sshName) {
		this.algorithm = algorithm;
		this.sshName = sshName;
		this.provider = null;
	}

	public SshKeyAlgorithm(EdDSASecurityProvider provider) {
		this.algorithm = "NoneWithEdDSA";
		this.sshName = "ssh-ed25519";
		this.provider = provider;
	}

	public abstract PublicKey decodePublicKey(byte[] key) throws IOException;

    public abstract byte[] encodeSignature(byte[] signature) throws IOException;

}
