/*
 * Checks RsaVerifier.verifyDataSignature using a fresh RSA key pair. The public key (X.509
 * encoded) and a SHA1withRSA signature over "order-42" are both passed as standard Base64.
 */
package org.ralvero.simpel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import org.junit.Test;

public class RsaVerifierTest {
  @Test
  public void acceptsOnlyTheSignedData() throws Exception {
    // A new key pair is generated on each run, so no fixed key is involved.
    KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    Signature signer = Signature.getInstance("SHA1withRSA");
    signer.initSign(pair.getPrivate());
    signer.update("order-42".getBytes());
    String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    String sig = Base64.getEncoder().encodeToString(signer.sign());

    assertTrue(RsaVerifier.verifyDataSignature(key, "order-42", sig));
    // Changed data, empty data and a signature that is not valid Base64 must each return false; if
    // any of them throws, the test fails.
    assertFalse(RsaVerifier.verifyDataSignature(key, "order-43", sig));
    assertFalse(RsaVerifier.verifyDataSignature(key, "", sig));
    assertFalse(RsaVerifier.verifyDataSignature(key, "order-42", "not*base64"));
  }
}
