/*
 * Checks that a text was signed with the private half of an RSA key. verifyDataSignature screens
 * out empty input, parsePublicKey turns a base64 X.509 key into a PublicKey, and verifySignature
 * checks a base64 signature over the text with SHA1withRSA.
 */
package org.ralvero.simpel;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class RsaVerifier {

    /**
     * Parsing public key dari string base64
     */
    public static PublicKey parsePublicKey(String base64PublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(decodedKey);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(X509publicKey);
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA KeyFactory is a platform fault, so it is rethrown unchecked instead of
            // as a bad-key IOException.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            // Bytes that decode but are not a valid X.509 key spec surface as an IOException
            // carrying the cause's text.
            String msg = "Invalid key specification: " + e;
            throw new IOException(msg);
        }
    }

    /**
     * Verifikasi signature
     */
    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature)
            {
        byte[] decodedSignature;
        try {
            // Signature text that is not valid base64 yields false rather than an exception.
            decodedSignature = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        try {
            Signature signatureAlgorithm = Signature.getInstance("SHA1withRSA");
            signatureAlgorithm.initVerify(publicKey);
            // The text is hashed as its bytes in the platform default charset, so the signer must
            // use the same encoding.
            signatureAlgorithm.update(signedData.getBytes());
            return signatureAlgorithm.verify(decodedSignature);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            return false;
        } catch (SignatureException e) {
            return false;
        }
    }

    /**
     * Entry function untuk verifikasi signature
     */
    public static boolean verifyDataSignature(String base64PublicKey, String signedData, String signature)
            throws IOException {
        // Null or empty arguments return false before parsing, so the IOException only arises for
        // a non-empty key.
        if (TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = parsePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }
}
