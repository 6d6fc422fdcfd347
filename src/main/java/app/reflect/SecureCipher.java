package app.reflect;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Written from Cipher2.create: the card engine's secure random source, type 2. receive fills the buffer with
 * random bytes, send adds its bytes to the seed.
 */
final class SecureCipher extends Cipher2 {
    private final SecureRandom random = new SecureRandom();

    @Override
    public void receive(byte[] buffer, short offset, short length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        System.arraycopy(bytes, 0, buffer, offset, length);
    }

    @Override
    public void send(byte[] buffer, short offset, short length) {
        random.setSeed(Arrays.copyOfRange(buffer, offset, offset + length));
    }
}
