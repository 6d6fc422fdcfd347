/*
 * Calls a native core to make ECC key pairs and shared secrets, and encrypts with AES in CBC mode
 * after padding data with zeros. A lazily created single instance is used, and it holds no state
 * between calls.
 */
package app.crypto;

import app.ble.BytePair;

import com.belrevo.android.libsupremaac.utils.ACExternalCore;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * For generating ECC key pairs.
 *
 * It generates ECC key pairs and shared keys. Also encrypts data with AES by using a key and an IV.
 */
public class EccCipher {

    public static EccCipher instance;

    public static EccCipher getInstance() {
        if (instance == null)
            instance = new EccCipher();
        return instance;
    }

    /**
     * Fixed 40-byte public and 21-byte private buffers are filled by the native call. The pair
     * puts the private key first.
     */
    public BytePair generateKeyPair() {
        byte[] publicKey = new byte[40];
        byte[] privateKey = new byte[21];
        ACExternalCore.getInstance().generateECCKey(publicKey, privateKey);

        return new BytePair(privateKey, publicKey);
    }


    public byte[] computeSharedSecret(byte[] data, byte[] publicKey) {
        byte[] result = new byte[20];
        // The native call signals failure with 0, which gives null instead of the 20-byte buffer.
        if (ACExternalCore.getInstance().generateSharedKey(data, publicKey, result) == 0) {
            return null;
        }

        return result;
    }

    public byte[] encryptAes(byte[] data, byte[] key, byte[] iv) {
        int length = data.length;
        // Data is zero-filled to a multiple of the key length if that is a multiple of 16, else of
        // 16. For example, 20 bytes with a 16-byte key gives padLen 4, so 32 bytes.
        int keyLen = key.length % 16 == 0 ? key.length : 16;
        int padLen = length % keyLen;
        if (padLen != 0) {
            length += keyLen - padLen;
        }

        if (iv == null) {
            iv = new byte[16];
        }

        byte[] finalData = new byte[length];
        System.arraycopy(data, 0, finalData, 0, data.length);

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(finalData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
