/*
 * Generates a key pair inside a platform key store and returns only the encoded public key,
 * leaving the private key in the store under the given alias. The store type, the algorithm, the
 * provider and the subject prefix are built at run time by StringDecoder from values mixed with
 * the nextInt results of several helper classes.
 */
package app.reflect;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.security.auth.x500.X500Principal;

public class KeyPairFactory {
    /**
     * Assigned once, in the static block at the end of the class.
     */
    public static final String KEY_LABEL;

    /**
     * Private constructor, since every member here is static.
     */
    private KeyPairFactory() {
    }

    /**
     * The invitation id is both the key alias and the tail of the certificate subject, so calling
     * again with the same id generates under the same alias.
     */
    public static byte[] createKeyPair(Context context, String invitationId) throws NoSuchAlgorithmException, KeyStoreException, NoSuchProviderException, InvalidAlgorithmParameterException, IOException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(StringDecoder.decodeTriple("", (char) (SeedMixRandom.nextInt() ^ 0x75633), (char) (XorShiftRandom.nextInt() ^ 0x7f185e4a), (char) (SeedMixRandom.nextInt() ^ 0x7563f)));
        // A KeyStore must be loaded before use; here it is loaded with no input stream.
        keyStore.load(null);
        // The subject is a fixed prefix followed by the key alias
        KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context).setAlias(invitationId).setSubject(new X500Principal(new StringBuilder(StringDecoder.decodePair("", (char) (XorShiftRandom.nextInt() ^ 0x7f185e68), (char) (WordStateRandom.nextInt() ^ 0x9c699739))).append(invitationId).toString())).build();
        KeyPairGenerator instance = KeyPairGenerator.getInstance(StringDecoder.decodeTriple("", (char) (LaggedRandom.nextInt() ^ 0xe746d24c), (char) (WordStateRandom.nextInt() ^ 0x9c6997a9), (char) (WordStateRandom.nextInt() ^ 0x9c699734)), StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d28f), (char) (WordStateRandom.nextInt() ^ 0x9c699736)));
        // The spec must be applied before generateKeyPair so that the alias and subject take
        // effect.
        instance.initialize(keyPairGeneratorSpec);
        return instance.generateKeyPair().getPublic().getEncoded();
    }

    static {
        KEY_LABEL = StringDecoder.decodePair("", (char) (LaggedRandom.nextInt() ^ 0xe746d2f4), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee7));
    }
}
