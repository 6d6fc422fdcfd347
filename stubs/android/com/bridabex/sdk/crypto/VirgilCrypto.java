// Stand-in for the crypto library behind com.bridabex.sdk.crypto (not served by any registry),
// handing the work on to Bouncy Castle: EC key pairs on the named curve, keys exported as DER
// (PKCS#8 private, X.509 public), ECDSA-SHA256 signatures and ECIES encryption.
package com.bridabex.sdk.crypto;

import com.bridabex.sdk.crypto.exceptions.CryptoException;
import com.bridabex.sdk.crypto.exceptions.VerificationException;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.interfaces.ECPrivateKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class VirgilCrypto {

    public static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    public static final String CIPHER_ALGORITHM = "ECIES";

    private static final Provider BC = new BouncyCastleProvider();

    private final KeyPairType type;

    public VirgilCrypto(KeyPairType type, boolean useSha256Fingerprints) {
        this.type = type;
    }

    public VirgilKeyPair generateKeyPair() throws CryptoException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
            generator.initialize(new ECGenParameterSpec(type.curve));
            KeyPair pair = generator.generateKeyPair();
            return new VirgilKeyPair(new VirgilPublicKey(pair.getPublic()), new VirgilPrivateKey(pair.getPrivate()));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public byte[] exportPrivateKey(VirgilPrivateKey privateKey) {
        return privateKey.key.getEncoded();
    }

    public byte[] exportPublicKey(VirgilPublicKey publicKey) throws CryptoException {
        if (publicKey == null) {
            throw new CryptoException(new NullPointerException("publicKey"));
        }
        return publicKey.key.getEncoded();
    }

    public VirgilPublicKey importPublicKey(byte[] data) throws CryptoException {
        try {
            return new VirgilPublicKey(KeyFactory.getInstance("EC", BC).generatePublic(new X509EncodedKeySpec(data)));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /** The public half is computed from the private scalar, so a stored private key is a whole pair. */
    public VirgilKeyPair importPrivateKey(byte[] data) throws CryptoException {
        try {
            KeyFactory factory = KeyFactory.getInstance("EC", BC);
            ECPrivateKey privateKey = (ECPrivateKey) factory.generatePrivate(new PKCS8EncodedKeySpec(data));
            ECParameterSpec spec = ECNamedCurveTable.getParameterSpec(type.curve);
            PublicKey publicKey = factory.generatePublic(
                    new ECPublicKeySpec(spec.getG().multiply(privateKey.getD()).normalize(), spec));
            return new VirgilKeyPair(new VirgilPublicKey(publicKey), new VirgilPrivateKey(privateKey));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public boolean verifySignature(byte[] signature, byte[] data, VirgilPublicKey publicKey) throws VerificationException {
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM, BC);
            verifier.initVerify(publicKey.key);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            throw new VerificationException(e);
        }
    }

    public byte[] decrypt(byte[] data, VirgilPrivateKey privateKey) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, BC);
            cipher.init(Cipher.DECRYPT_MODE, privateKey.key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }
}
