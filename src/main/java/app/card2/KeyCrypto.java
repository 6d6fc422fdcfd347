/*
 * Encrypts outgoing data with a fresh 16-byte AES key and wraps that key for the receiver. process
 * wraps it either as four (b^r mod a, c^r·x mod a) pairs built from numbers in the input (version
 * zero) or with RSA under a Base64 X.509 public key (version one). It then AES-CBC encrypts the
 * data with a zero IV. A second path keeps an RSA pair in the Android keystore under "AcMaster":
 * initKeyStore must run first to fill the static keyPair, which the rsa*String, rsa*Base64,
 * encryptString and decryptToString methods read. ECC key creation and shared-key derivation go
 * through ACExternalCore.
 */
package app.card2;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.card.DeviceCredential;

import com.belrevo.android.libsupremaac.utils.ACExternalCore;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyCrypto {
    /**
     * Shared by all callers; set only by a successful initKeyStore, and null until then.
     */
    public static KeyPair keyPair;
    public static final String TAG = "e";

    /**
     * Returns the AES ciphertext in first and the wrapped key in second, or null when the version
     * is unknown, the input is unusable or wrapping fails. Input shorter than 12 bytes makes
     * splitShares throw, and process does not catch that.
     */
    public static synchronized BytePair process(Integer version, byte[] input, byte[] data) {
        byte[] eInput = null;
        SecureRandom random = new SecureRandom();
        byte[] aesKey = new byte[16];

        if (version == DeviceCredential.VALUE_ZERO) {
            BigTriple inputShareData = splitShares(input);
            // a must be positive after intValue: values from 1 to 2^31−1 pass, while an a of 2^31
            // or above turns negative (0x80000000 gives −2147483648) and returns null.
            if (inputShareData != null && inputShareData.first.intValue() > 0) {
                // Each of the four key words is drawn from [0, a), so every word of the AES key is
                // below a.
                IntQuad shareData = generateShares(random, Integer.valueOf(inputShareData.first.intValue()), aesKey);
                eInput = computeShares(inputShareData.first, inputShareData.second, inputShareData.third
                        , shareData.first
                        , shareData.second
                        , shareData.third
                        , shareData.fourth
                );
            } else {
                return null;
            }
        } else if (version == DeviceCredential.VALUE_ONE) {
            // fills aesKey with four random ints
            generateShares(random, Integer.valueOf(Integer.MAX_VALUE), aesKey);
            // The check comes after the key is filled; a null input still returns null.
            if (input == null) {
                return null;
            }
            PublicKey publicKey = null;
            try {
                // A Base64 string that does not decode throws into the catch. A key that does not
                // parse makes parsePublicKey return null, rsaEncrypt then returns null, and the
                // method ends at the final return null.
                publicKey = parsePublicKey(Base64.decode(input, Base64.DEFAULT));
                eInput = rsaEncrypt(aesKey, publicKey);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
        if (eInput != null) {
            // A null IV means 16 zero bytes, and the data is zero-padded to a multiple of the key
            // length. If the cipher fails, first is null.
            byte[] cipherText = aesEncrypt(data, aesKey, null);
            return pairOf(cipherText, eInput);
        }
        return null;
    }

    public static BytePair pairOf(byte[] first, byte[] second) {
        return new BytePair(first, second);
    }

    /**
     * Holds two byte arrays by reference; process puts the ciphertext in first and the wrapped key
     * in second.
     */
    public static class BytePair {
        public byte[] first;
        public byte[] second;

        public BytePair(byte[] first, byte[] second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * Any failure, including a null key, returns null. With PKCS#1 v1.5 the input can be at most
     * the modulus length minus 11 bytes, so 245 bytes for a 2048-bit key.
     */
    public static byte[] rsaEncrypt(byte[] input, PublicKey publicKey) {
        byte[] encrypted = null;
        try {
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = rsaCipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
        return encrypted;
    }

    /** Reads three little-endian unsigned 32-bit values from the first 12 bytes. */
    public static BigTriple splitShares(byte[] input) {
        // Reverses each 4-byte group into big-endian order so that BigInteger(1, …) reads it as
        // unsigned; bytes 01 00 00 00 give 1.
        byte[] b1 = {input[3], input[2], input[1], input[0]};
        byte[] b2 = {input[7], input[6], input[5], input[4]};
        byte[] b3 = {input[11], input[10], input[9], input[8]};

        BigInteger bi1 = new BigInteger(1, b1);
        BigInteger bi2 = new BigInteger(1, b2);
        BigInteger bi3 = new BigInteger(1, b3);

        return new BigTriple(bi1, bi2, bi3);
    }

    /**
     * Holds the three values read by splitShares in byte order: a first, then b and c.
     */
    public static class BigTriple {
        public BigInteger first;
        public BigInteger second;
        public BigInteger third;

        public BigTriple(BigInteger first, BigInteger second, BigInteger third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /**
     * Output is 32 bytes: for x1..x4 in turn, a 4-byte b^r mod a followed by a 4-byte c^r·x mod a,
     * each with its own random r.
     */
    public static byte[] computeShares(BigInteger a, BigInteger b, BigInteger c, int x1, int x2, int x3, int x4) {
        SecureRandom random = new SecureRandom();

        byte[] shareData = new byte[32];
        // r is drawn from [0, a) by a fresh SecureRandom, so a must be positive or nextInt throws.
        BigInteger randomI1 = BigInteger.valueOf(random.nextInt(a.intValue()));
        BigInteger b1 = b.modPow(randomI1, a);
        // Example: a=23, b=5, c=8, r=2, x1=3 gives b1 = 25 mod 23 = 2 and c1 = (64 mod 23)·3 mod
        // 23 = 18·3 mod 23 = 8.
        BigInteger c1 = c.modPow(randomI1, a).multiply(BigInteger.valueOf(x1)).mod(a);
        // Results are below a, which is at most 2^31−1, so intValue keeps them intact. putInt
        // writes big-endian, the opposite byte order to how splitShares reads its input.
        System.arraycopy(ByteBuffer.allocate(4).putInt(b1.intValue()).array(), 0, shareData, 0, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(c1.intValue()).array(), 0, shareData, 4, 4);

        BigInteger randomI2 = BigInteger.valueOf(random.nextInt(a.intValue()));
        BigInteger b2 = b.modPow(randomI2, a);
        BigInteger c2 = c.modPow(randomI2, a).multiply(BigInteger.valueOf(x2)).mod(a);
        System.arraycopy(ByteBuffer.allocate(4).putInt(b2.intValue()).array(), 0, shareData, 8, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(c2.intValue()).array(), 0, shareData, 12, 4);

        BigInteger randomI3 = BigInteger.valueOf(random.nextInt(a.intValue()));
        BigInteger b3 = b.modPow(randomI3, a);
        BigInteger c3 = c.modPow(randomI3, a).multiply(BigInteger.valueOf(x3)).mod(a);
        System.arraycopy(ByteBuffer.allocate(4).putInt(b3.intValue()).array(), 0, shareData, 16, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(c3.intValue()).array(), 0, shareData, 20, 4);

        BigInteger randomI4 = BigInteger.valueOf(random.nextInt(a.intValue()));
        BigInteger b4 = b.modPow(randomI4, a);
        BigInteger c4 = c.modPow(randomI4, a).multiply(BigInteger.valueOf(x4)).mod(a);
        System.arraycopy(ByteBuffer.allocate(4).putInt(b4.intValue()).array(), 0, shareData, 24, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(c4.intValue()).array(), 0, shareData, 28, 4);

        return shareData;
    }

    /**
     * value must be positive or nextInt throws. The four ints, each in [0, value), are written
     * big-endian into bytes 0–15 of aesKey, so aesKey needs at least 16 bytes. Version one passes
     * Integer.MAX_VALUE, so the top bit of each 4-byte group is 0.
     */
    public static IntQuad generateShares(Random random, Integer value, byte[] aesKey) {
        Integer x1 = random.nextInt(value.intValue());
        Integer x2 = random.nextInt(value.intValue());
        Integer x3 = random.nextInt(value.intValue());
        Integer x4 = random.nextInt(value.intValue());

        System.arraycopy(ByteBuffer.allocate(4).putInt(x1).array(), 0, aesKey, 0, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(x2).array(), 0, aesKey, 4, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(x3).array(), 0, aesKey, 8, 4);
        System.arraycopy(ByteBuffer.allocate(4).putInt(x4).array(), 0, aesKey, 12, 4);

        return new IntQuad(x1, x2, x3, x4);
    }

    /**
     * Holds the four key words in the order they were written into the AES key.
     */
    public static class IntQuad {
        public Integer first;
        public Integer second;
        public Integer third;
        public Integer fourth;

        public IntQuad(Integer first, Integer second, Integer third, Integer fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }

    /**
     * NoPadding means inData must be a multiple of 16 bytes or doFinal throws
     * IllegalBlockSizeException. The zero bytes added by aesEncrypt stay in the output, and a null
     * IV becomes 16 zero bytes, as in aesEncrypt.
     */
    public static byte[] aesDecrypt(byte[] inData, byte[] startAesKey, byte[] startIV) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] aesKey = startAesKey;
        int aesKeyLen = aesKey.length;
        byte[] initVector = (startIV == null ? new byte[16] : startIV);
        IvParameterSpec ivSpec = new IvParameterSpec(initVector);
        SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(inData);
    }

    /**
     * Loads the RSA key pair stored under the alias "AcMaster" in the Android keystore,
     * creating it when it does not exist yet.
     */
    public static boolean initKeyStore(Context context) {
        KeyPairGenerator keyPairGenerator = null;
        KeyPair keyPairI = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded before containsAlias or getKey can be called.
            keyStore.load(null);

            /** 안드로이드 키스토어를 이용해서 rsa 키 페어 생성 */
            keyPairGenerator = KeyPairGenerator
                    .getInstance("RSA", "AndroidKeyStore");
            if (keyPairGenerator == null) {
                return false;
            }
            // An existing alias is reused rather than regenerated, so data encrypted in earlier
            // runs stays decryptable.
            if (!keyStore.containsAlias("AcMaster")) {
                final Calendar start = Calendar.getInstance();
                start.set(Calendar.YEAR, 2000);
                final Calendar end = Calendar.getInstance();
                end.set(Calendar.YEAR, 3000);

                /** 신규로 키스토어에 키페어 생성 */
                keyPairGenerator.initialize(new KeyGenParameterSpec.Builder("AcMaster",
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                                | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .setDigests(KeyProperties.DIGEST_SHA512, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA256)
                        .setUserAuthenticationRequired(false)
                        .build());

                // generateKeyPair also stores the new pair in the keystore under the alias.
                keyPairI = keyPairGenerator.generateKeyPair();
            } else {
                Key key = keyStore.getKey("AcMaster", null);
                // An entry that is not a private key returns false and leaves keyPair as it was.
                if (!(key instanceof PrivateKey)) {
                    return false;
                }
                Certificate certificate = keyStore.getCertificate("AcMaster");
                // The public half comes from the certificate the keystore keeps with the entry.
                keyPairI = new KeyPair(certificate.getPublicKey(), (PrivateKey) key);
            }
        } catch (Exception e) {
            return false;
        }
        // keyPair changes only here, after every step above has succeeded.
        keyPair = keyPairI;
        return true;
    }

    /**
     * rsa Encrypt with the keystore's public key
     */
    public static byte[] rsaEncryptString(String text) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Returns null until initKeyStore has set keyPair, or for null text; logQuiet writes
        // nothing.
        if (getKeyPair() == null || text == null) {
            FileLogger.logQuiet(TAG, "fail to encrypt - no keyPair - need to call keygen first");
            return null;
        }
        PublicKey publicKey = getKeyPair().getPublic();
        byte[] cipherText = null;
        Cipher rsaCipher = null;

        rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // getBytes uses the platform default charset, and rsaDecrypt's new String uses the same
        // one, so the round trip matches on one device.
        cipherText = rsaCipher.doFinal(text.getBytes());

        FileLogger.logQuiet(TAG, "rsa_encrypt : " + ByteUtils2.bytesToHexString(cipherText));

        return cipherText;
    }

    /**
     * rsa Decrypt with the keystore's private key
     */
    public static String rsaDecrypt(byte[] cipherText) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (getKeyPair() == null || cipherText == null) {
            FileLogger.logQuiet(TAG, "has not been generated");
            return null;
        }
        PrivateKey privateKey = getKeyPair().getPrivate();

        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsaCipher.init(Cipher.DECRYPT_MODE, privateKey);
        // A ciphertext made under another key, or a damaged one, throws BadPaddingException to the
        // caller.
        byte[] decipheredText = rsaCipher.doFinal(cipherText);

        return new String(decipheredText);
    }

    /**
     * Encrypt the data with user public key and then encodes to base64 encoded string
     *
     * @return base64 encoded encrypted data if encryption success else null
     */
    public static String rsaEncryptBase64(String clearText) {
        try {
            byte[] bytes = rsaEncryptString(clearText);
            if (bytes == null) {
                return null;
            }
            // Base64.DEFAULT breaks lines every 76 characters; rsaDecryptBase64 decodes with the
            // same flag.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        // Reached after any of the listed crypto exceptions has been printed; other runtime
        // exceptions propagate.
        return null;
    }

    /**
     * decrypt data encoded as base64 with local rsa's private key.
     * returns descrypted text if it is success.
     */
    public static String rsaDecryptBase64(String encodedData) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not among the caught
            // types and reaches the caller.
            return rsaDecrypt(Base64.decode(encodedData, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 이 앱의 키 페어를 리턴한다.
     */
    public static KeyPair getKeyPair() {
        return keyPair;
    }

    /**
     * Parses X.509 encoded RSA public key bytes; returns null on failure.
     */
    public static PublicKey parsePublicKey(byte[] publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
            // Any failure to parse prints its stack trace, and the method returns null.
            return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] deriveSharedKey(final byte[] pub, final byte[] priv) {
        byte[] sharedKey = new byte[20];
        // The native call fills the 20-byte buffer in place and returns a length; only a length of
        // zero counts as failure.
        long length = ACExternalCore.getInstance().generateSharedKey(pub, priv, sharedKey);

        if (length == 0) {
            // logSilent writes nothing, so this failure leaves no log line.
            FileLogger.logSilent(TAG, "Failed to generate shaed key, pub : " + ByteUtils2.bytesToHex(pub));
            return null;
        }
        return sharedKey;
    }

    public static byte[] aesEncrypt(byte[] inData, byte[] startAesKey, byte[] startIV) {
        int newLen = inData.length;
        int aesKeyLen = startAesKey.length;
        // Pads to a multiple of the key length, not the block length. With a 16-byte key, 20 bytes
        // become 20 + 16 − 4 = 32; with a 32-byte key, 5 bytes become 32. Added bytes are zero,
        // and empty input stays empty.
        if (inData.length % aesKeyLen != 0) {
            newLen += aesKeyLen - (inData.length % aesKeyLen);
        }
        byte[] aesKey = startAesKey;
        byte[] initVector = (startIV == null ? new byte[16] : startIV);
        byte[] rawData = new byte[newLen];
        System.arraycopy(inData, 0, rawData, 0, inData.length);
        byte[] encrypted = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(initVector));
            encrypted = cipher.doFinal(rawData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * Generates an ECC key pair through the native core.
     */
    public static HashMap<String, byte[]> generateEccKeys() {
        // Fixed buffers of 40 and 21 bytes are filled in place by the native core, and the map
        // holds them as the call left them.
        byte[] publicKey = new byte[40];
        byte[] privateKey = new byte[21];
        ACExternalCore.getInstance().generateECCKey(publicKey, privateKey);

        HashMap<String, byte[]> eccKeys = new HashMap<>();
        eccKeys.put("publicKey", publicKey);
        eccKeys.put("privateKey", privateKey);
        return eccKeys;
    }

    /**
     * AES-encrypts the string with a key and IV taken from the keystore public key.
     */
    public static byte[] encryptString(String data) {
        byte[] encrypted = null;
        try {
            // A null keyPair, when initKeyStore has not run, throws here; the catch logs it in dev
            // builds and returns null.
            byte[] publicKey = keyPair.getPublic().getEncoded();
            // For a 294-byte encoded 2048-bit key, the IV is bytes 245–260 and the key is bytes
            // 261–292, so AES-256 is used with the last byte left out.
            byte[] iv = Arrays.copyOfRange(publicKey, publicKey.length - 49, publicKey.length - 33);
            byte[] aesKey = Arrays.copyOfRange(publicKey, publicKey.length - 33, publicKey.length - 1);
            encrypted = aesEncrypt(data.getBytes(), aesKey, iv);
        } catch (Exception e) {
            FileLogger.logTimed(TAG, "Failed to get aes encryption " + e.getMessage());
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * AES-decrypts the data with a key and IV taken from the keystore public key.
     */
    public static String decryptToString(byte[] encryptedString) {
        String decryptedText = null;
        try {
            byte[] publicKey = keyPair.getPublic().getEncoded();
            byte[] iv = Arrays.copyOfRange(publicKey, publicKey.length - 49, publicKey.length - 33);
            byte[] aesKey = Arrays.copyOfRange(publicKey, publicKey.length - 33, publicKey.length - 1);
            byte[] decrypt = aesDecrypt(encryptedString, aesKey, iv);
            decryptedText = new String(decrypt);
        } catch (Exception e) {
            FileLogger.logTimed(TAG, "Failed to get aes decryption " + e.getMessage());
            e.printStackTrace();
        }
        // trim removes characters up to U+0020, which strips the zero padding added by aesEncrypt
        // along with any whitespace at either end of the original text.
        return decryptedText == null ? null : decryptedText.trim();
    }

}
