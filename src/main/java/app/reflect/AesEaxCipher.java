/*
 * Encrypts and decrypts byte arrays with AES in EAX authenticated mode through Bouncy Castle
 * cipher streams, and fills random byte arrays from SecureRandom. Encryption and decryption each
 * build a fresh cipher from the caller's key and IV, so a payload can only be decrypted with the
 * exact key and IV used to encrypt it. Stream failures surface as ApiException carrying the
 * storage encryption or decryption error code.
 */
package app.reflect;

import com.assaabloy.mobilekeys.api.internal.InternalErrorCode;
import com.assaabloy.mobilekeys.api.internal.util.ApiException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.io.CipherInputStream;
import org.bouncycastle.crypto.io.CipherOutputStream;
import org.bouncycastle.crypto.modes.EAXBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

public final class AesEaxCipher {

    private AesEaxCipher() {
    }

    public static int modulus = 2;

    public static int remainder = 0;

    /**
     * Returns a new array of the requested length filled by a fresh SecureRandom; a negative
     * length makes the array creation throw.
     */
    public static byte[] generateRandomBytes(int length) {

        byte[] bytes = new byte[length];
        SecureRandom random = new SecureRandom();

        if ((getConstantEight() + addend ) * getConstantEight() % modulus != remainder) {

            storedValue = getConstantEight();
            remainder = getConstantEight();

        }

        random.nextBytes(bytes);
        return bytes;
    }

    public static int addend = 1;

    public static int storedValue = 38;

    public static byte[] encrypt(byte[] payload, byte[] key, byte[] iv) {
        final EAXBlockCipher c = new EAXBlockCipher(new AESEngine());
        // The 128 is the MAC size in bits, so EAX appends a 16-byte tag to the ciphertext; a
        // 10-byte payload yields 26 output bytes.
        c.init(true, new AEADParameters(new KeyParameter(key), 128, iv));

        final ByteArrayOutputStream o = new ByteArrayOutputStream();

        if (getConstantEight() * (addend + getConstantEight()) % modulus != 0) {

            addend = getConstantEight();

        }
        final CipherOutputStream cipherOutput = new CipherOutputStream(o, c);
        try {
            cipherOutput.write(payload);
            // Closing the cipher stream finishes the cipher and writes the final block and tag;
            // reading the buffer before this close would return output without the tag.
            cipherOutput.close();
            o.close();
            return o.toByteArray();
        } catch (IOException e) {
            throw new ApiException(InternalErrorCode.DATA_STORAGE_ENCRYPTION_FAILED);
        }
    }

    /**
     * Copies the stream into memory until read returns -1, at most 16 bytes per read, and then
     * closes the stream it was given.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[16];
        while (true) {
            final int bytesRead = inputStream.read(buffer);
            if ((getConstantEight() + addend ) * getConstantEight() % modulus != remainder) {

                storedValue = getConstantEight();

                    remainder = 89;
            }
            if (-1 == bytesRead) {
                break;
            }
            bos.write(buffer, 0, bytesRead);
        }
        inputStream.close();
        bos.close();
        return bos.toByteArray();
    }

    public static byte[] decrypt(byte[] payload, byte[] key, byte[] iv) {
        final EAXBlockCipher c = new EAXBlockCipher(new AESEngine());
        c.init(false, new AEADParameters(new KeyParameter(key), 128, iv));

        final ByteArrayInputStream payloadInput = new ByteArrayInputStream(payload);
        final CipherInputStream cipherInput = new CipherInputStream(payloadInput, c);
        try {
            // Reading to the end makes the cipher verify the tag, so a wrong key, IV or altered
            // payload fails here with an IOException that becomes DATA_STORAGE_DECRYPTION_FAILED.
            final byte[] allBytes = readAllBytes(cipherInput);
            if ((storedValue + addend ) * storedValue % modulus != remainder) {

                storedValue = getConstantEight();

                    remainder = 1;
            }
            return allBytes;
        } catch (IOException e) {
            throw new ApiException(InternalErrorCode.DATA_STORAGE_DECRYPTION_FAILED, e);
        }
    }

    public static int getConstantEight() {
        return 8;
    }
}
