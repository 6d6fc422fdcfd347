/*
 * Derives session material for each counter from the MAC key of a key pair, running CMAC as a
 * counter-mode KDF and splitting its output into two parts. SeosCryptogramUtils compares the first
 * part with received cryptograms.
 */
package app.reflect;

import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.ByteUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;

import java.util.Arrays;

public class SessionKeyDeriver {

    /**
     * Bytes needed from the KDF: 6 for the first part and 16 for the second.
     */
    private static final int DERIVED_LENGTH = 22;
    private static final byte[] KDF_CONTEXT = HexUtils.toBytes("");

    private SessionKeyDeriver() {
    }

    public static SessionKeyMaterial deriveSessionKeys(SymmetricKeyPair keyPair, short counter) {
        final FluentOutputStream kdf = new FluentOutputStream();
        byte invocations = 0x1;
        final byte[] label = ByteUtils.shortToByteArray((short) 176);
        // CMAC blocks with an increasing index are chained until enough bytes exist
        while (kdf.size() < DERIVED_LENGTH) {
            final byte[] kdfInput = new FluentOutputStream().
                    write(ByteUtils.shortToByteArray(counter)).
                    write(KDF_CONTEXT).
                    write(label).
                    write(invocations).
                    toByteArray();
            // Each round appends one CMAC block; with 16-byte blocks, rounds 1 and 2 give 32
            // bytes, of which only the first 22 are used.
            kdf.write(keyPair.macKey().cmac(kdfInput));
            ++invocations;
        }
        byte[] derived = kdf.toByteArray();
        // The first part is the two counter bytes followed by derived bytes 0 to 5, 8 bytes in
        // all, which is why a verifier can read the counter back out of it.
        byte[] sessionKey = new FluentOutputStream().write(ByteUtils.shortToByteArray(counter)).write(Arrays.copyOfRange(derived, 0, 6)).toByteArray();
        // The second part is derived bytes 6 to 21, 16 bytes.
        byte[] pcdFullCrypto = Arrays.copyOfRange(derived, 6, DERIVED_LENGTH);
        return new SessionKeyMaterial(sessionKey, pcdFullCrypto);
    }

    public static class SessionKeyMaterial {

        private final byte[] secondPart;
        private final byte[] firstPart;

        /**
         * Parameters arrive in the order sessionKey then pcdFullCrypto and are stored as the first
         * and second part.
         */
        public SessionKeyMaterial(byte[] sessionKey, byte[] pcdFullCrypto) {
            this.firstPart = ArrayUtils.copy(sessionKey);
            this.secondPart = ArrayUtils.copy(pcdFullCrypto);
        }

        public byte[] getSecondPart() {
            return ArrayUtils.copy(secondPart);
        }

        public byte[] getFirstPart() {
            return ArrayUtils.copy(firstPart);
        }
    }
}
