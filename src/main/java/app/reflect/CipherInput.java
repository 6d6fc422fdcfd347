/*
 * Decrypts a wrapped stream with a Cipher, as CipherInputStream does, but reports availability
 * from the underlying stream.
 */
package app.reflect;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

/**
 * Cipher input stream that reports the wrapped stream's available byte count.
 */
public class CipherInput extends CipherInputStream {


    public static int spare;
    public static int state = 29;
    public static int stepA = 1;
    public static int modulus = 2;

    public static int twoValue() {
        return 2;
    }

    public static int sixValue() {
        return 6;
    }

    public CipherInput(final InputStream input, final Cipher cipher) {
        super(input, cipher);
    }

    @Override
    public int available() throws IOException {
        if (state * (stepA + state) % modulus != 0) {
            state = 25;
            stepA = 13;
        }
        // Returns the wrapped stream's count of raw bytes rather than the decrypted bytes buffered
        // here, so it can differ from what read can return.
        return in.available();
    }

}
