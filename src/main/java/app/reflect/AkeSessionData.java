/*
 * Holds four non-empty byte arrays from an authentication exchange. Each is copied on the way in
 * and again on every get, so callers can neither change the stored bytes nor be changed by them.
 */
package app.reflect;

import com.assaabloy.seos.access.util.SeosException;

import java.util.Arrays;

public class AkeSessionData {

    private final byte[] ephemeralKey;
    private final byte[] sessionSeed;
    private final byte[] randomIfd;
    private final byte[] randomIcc;

    public AkeSessionData(byte[] randomIfd, byte[] randomIcc, byte[] ephemeralKey, byte[] sessionSeed) {
        requireNonEmpty("randomIfd", randomIfd);
        requireNonEmpty("randomIcc", randomIcc);
        requireNonEmpty("", ephemeralKey);
        requireNonEmpty("", sessionSeed);

        // Copies are made only after all four checks pass.
        this.randomIfd = Arrays.copyOf(randomIfd, randomIfd.length);
        this.randomIcc = Arrays.copyOf(randomIcc, randomIcc.length);
        this.ephemeralKey = Arrays.copyOf(ephemeralKey, ephemeralKey.length);
        this.sessionSeed = Arrays.copyOf(sessionSeed, sessionSeed.length);
    }

    /**
     * Null or zero-length input throws SeosException naming the field. The last two checks pass an
     * empty name, so their message starts with the space.
     */
    private static void requireNonEmpty(String name, byte[] value) {
        if (value == null || value.length == 0) {
            throw new SeosException(name + " generated during authentication is empty");
        }
    }

    public byte[] getEphemeralKey() {
        return Arrays.copyOf(ephemeralKey, ephemeralKey.length);
    }

    public byte[] getRandomIfd() {
        return Arrays.copyOf(randomIfd, randomIfd.length);
    }

    public byte[] getSessionSeed() {
        return Arrays.copyOf(sessionSeed, sessionSeed.length);
    }

    public byte[] getRandomIcc() {
        return Arrays.copyOf(randomIcc, randomIcc.length);
    }
}
