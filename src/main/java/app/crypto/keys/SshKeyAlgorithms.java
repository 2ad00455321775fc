/*
 * Builds, once when the class loads, a read-only list of supported SSH key algorithms in a fixed
 * order: Ed25519 first, then three ECDSA variants if the platform provides an EC KeyFactory, then
 * RSA and DSA.
 */
package app.crypto.keys;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import net.i2p.crypto.eddsa.EdDSASecurityProvider;

public abstract class SshKeyAlgorithms {
  public static final Collection algorithms;

  static {
    ArrayList algos = new ArrayList<>();
    algos.add(new GenericKeyAlgorithm(new EdDSASecurityProvider()));
    try {
      // EC algorithms are only offered when the platform supports EC keys
      KeyFactory.getInstance("EC");
      algos.add(new EcdsaKeyAlgorithm(2));
      algos.add(new EcdsaKeyAlgorithm(1));
      algos.add(new EcdsaKeyAlgorithm(0));
    } catch (GeneralSecurityException ignored) {
    }
    algos.add(new GenericKeyAlgorithm("SHA1WithRSA", "ssh-rsa", 2));
    algos.add(new GenericKeyAlgorithm("SHA1WithDSA", "ssh-dss", 0));
    algorithms = Collections.unmodifiableCollection(algos);
  }
}
