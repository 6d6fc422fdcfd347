/*
 * Encrypts and decrypts string values with RSA key pairs that live in the Android Keystore, one
 * key pair per alias. The constructor opens the keystore and prepares a shared cipher. Each
 * encrypt or decrypt call first makes sure the alias has a key pair, generating one if needed, and
 * then re-initializes the shared cipher with the public or private key. Results travel as Base64
 * text. When Config reports the keystore as unsupported, both operations pass their input through
 * unchanged.
 */
package com.elririx.claysdk.internal.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import com.elririx.claysdk.internal.ClaySDKLog;
import com.elririx.claysdk.internal.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * This class encapsulates the management of the private keys used by the
 * SDK to encrypt shared preferences values through Android's Android Keystore.
 */
public class ClayKeystoreWrapper implements IClayKeystoreWrapper {

    private static final String TAG = ClayKeystoreWrapper.class.getSimpleName();

    /**
     * Used by the key pair generator spec when a new key pair has to be created.
     */
    private Context mContext;
    /**
     * Null if opening the keystore failed. Later calls then throw inside their try blocks and
     * return null.
     */
    private KeyStore mKeyStore;
    /**
     * Shared across calls and re-initialized for the needed mode on every use. If construction
     * left it null, the first encrypt or decrypt creates it.
     */
    private Cipher mCipher;

    /**
     * The keystore must be assigned before initCipher runs, because getKeyForAlias reads the field
     * rather than the parameter.
     */
    public ClayKeystoreWrapper(Context context) {
        mContext = context;
        mKeyStore = initKeystore();
        mCipher = initCipher(mKeyStore);
    }

    @Override
    public KeyStore getKeystore() {
        return mKeyStore;
    }

    @Override
    public Cipher getCipher() {
        return mCipher;
    }

    /**
     * Returns Base64 ciphertext, the plain value when the keystore is unsupported, or null on any
     * failure.
     */
    @Override
    public String encrypt(String value, String alias) {
        if (!Config.Keystore.isSupported()) {
            return value;
        }

        try {
            String wrappedKey = getKeyForAlias(alias);
            // If the key pair cannot be found or created, or encryption throws, null is returned.
            if (wrappedKey != null) {
                if (mCipher == null)
                    mCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                // Encryption needs only the public key, which is read from the certificate stored
                // under the alias.
                Certificate certificate = mKeyStore.getCertificate(wrappedKey);
                mCipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, mCipher);
                cipherOutputStream.write(value.getBytes(StandardCharsets.UTF_8));
                // Closing the stream finishes the cipher operation and flushes the last block into
                // outputStream, so the bytes are only complete after this call.
                cipherOutputStream.close();

                byte[] vals = outputStream.toByteArray();
                // DEFAULT inserts line breaks. decrypt decodes with the same flag, so it accepts
                // them.
                return Base64.encodeToString(vals, Base64.DEFAULT);
            } else {
                Log.e(this.getClass().getSimpleName(), "Could not get/create key for alias com.elririx.sdk.privatekey");
                return null;
            }
        } catch (Exception e) {
            ClaySDKLog.logError(TAG, e);
        }

        return null;
    }

    /**
     * A missing key pair returns the input unchanged, while an exception returns null. Callers
     * therefore cannot tell a failed decryption apart from an unreadable key without checking for
     * null.
     */
    @Override
    public String decrypt(String encrypted, String alias) {
        if (!Config.Keystore.isSupported()) {
            return encrypted;
        }

        try {
            String wrappedKey = getKeyForAlias(alias);
            if (wrappedKey != null) {
                // Android Keystore private keys take no password, hence the null protection
                // argument.
                PrivateKey privateKey = (PrivateKey) mKeyStore.getKey(alias, null);
                if (mCipher == null)
                    mCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                mCipher.init(Cipher.DECRYPT_MODE, privateKey);

                byte[] bytes = Base64.decode(encrypted, Base64.DEFAULT);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                CipherInputStream cipherInputStream = new CipherInputStream(inputStream, mCipher);
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                // Reads one decrypted byte at a time until -1 marks the end of the stream.
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte) nextByte);
                }

                // Unboxes the collected Byte list into a primitive array for the String
                // constructor.
                byte[] byteArray = new byte[values.size()];
                for (int i = 0; i < byteArray.length; i++) {
                    byteArray[i] = values.get(i);
                }

                return new String(byteArray, 0, byteArray.length, StandardCharsets.UTF_8);
            } else {
                Log.e(TAG, "Could not get/create key for alias " + alias);
                return encrypted;
            }
        } catch (Exception e) {
            ClaySDKLog.logError(TAG, e);
        }

        return null;
    }

    @SuppressWarnings("deprecation")
    private String getKeyForAlias(String alias) {
        try {
            if (!mKeyStore.containsAlias(alias)) {
                // Generate a key pair for encryption
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The self-signed certificate is valid from now until 50 years from now.
                end.add(Calendar.YEAR, 50);
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=Sample Vendor Ltd, O=Android Authority, C=NL"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                // Generating the pair with the AndroidKeyStore provider stores it in the keystore
                // under the alias, so later containsAlias checks find it.
                KeyPairGenerator kpg = KeyPairGenerator.getInstance(Config.getKeyAlgorithmRSA(), "AndroidKeyStore");
                kpg.initialize(spec);
                kpg.generateKeyPair();
            }

            return alias;
        } catch(Exception e) {
            ClaySDKLog.logError(TAG, e);
        }

        return null;
    }

    /**
     * Prepares a cipher with the private key of the fixed SDK alias and creates that key pair on
     * first run. The DECRYPT_MODE set here does not last, because encrypt and decrypt both
     * re-initialize the cipher.
     */
    private Cipher initCipher(KeyStore keyStore) {

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            String wrappedKey = getKeyForAlias( "com.elririx.sdk.privatekey");
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(wrappedKey, null);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Log.e(TAG, "Error when obtaining a cipher >> " + e.getLocalizedMessage());
        } catch (InvalidKeyException e) {
            Log.e(TAG, "Invalid Key Exception");
        } catch (KeyStoreException e) {
            Log.e(TAG, "KeyStoreException");
        } catch (UnrecoverableEntryException e) {
            Log.e(TAG, "UnrecoverableEntryException");
        } catch (NullPointerException e) {
            // Reached when the keystore failed to open, or when no key pair could be found or
            // made.
            Log.e(TAG, "NullPointerException");
        } catch (Exception e) {
            Log.e(TAG, e.getClass().getSimpleName());
        }

        return null;
    }

    private KeyStore initKeystore() {

        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded before use. It takes no stream or password, so
            // both arguments are null.
            keyStore.load(null, null);
            return keyStore;
        } catch(KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            Log.e("Error", e.getLocalizedMessage());
            return null;
        }
    }


}
