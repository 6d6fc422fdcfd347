/*
 * Builds and checks the encrypted cryptograms of a Seos authentication exchange. Outgoing data is
 * joined, encrypted with a zero IV and followed by an 8-byte truncated CMAC inside a response TLV.
 * Incoming data goes back through decryptAndVerify, which checks the MAC before it decrypts. The
 * verify methods then split the first 16 decrypted bytes into two 8-byte halves and compare each
 * half with an expected value or with the counter cryptogram from SessionKeyDeriver. Challenges
 * are random unless the caller asks for the fixed constants.
 */
package app.reflect;

import com.assaabloy.seos.access.crypto.SymmetricKeyPair;
import com.assaabloy.seos.access.internal.util.ArrayUtils;
import com.assaabloy.seos.access.internal.util.FluentOutputStream;
import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.InvalidCounterException;
import com.assaabloy.seos.access.util.SeosException;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

public final class SeosCryptogramUtils {

    public static final int CRYPTOGRAM_LENGTH = 16;
    public static final int MAC_LENGTH = 8;

    /**
     * Fixed challenges, used only when a caller asks for the fixed variant.
     */
    private static final byte[] FIXED_CHALLENGE_16 = HexUtils.toBytes("");
    private static final byte[] FIXED_CHALLENGE_8 = HexUtils.toBytes("");

    private SeosCryptogramUtils() {
    }

    /**
     * A true flag returns a copy of the fixed source and ignores length; otherwise a new
     * SecureRandom fills length random bytes.
     */
    private static byte[] randomOrCopy(boolean debug, byte[] source, int length) {
        if (debug) {
            return ArrayUtils.copy(source);
        }
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    /**
     * Any mismatch, including different lengths or a null on only one side, throws SeosException
     * with the given message appended.
     */
    private static void assertCryptogramEquals(byte[] calculated, byte[] received, String message) {
        if (!Arrays.equals(calculated, received)) {
            throw new SeosException("Cryptogram data validation failed: " + message);
        }
    }

    public static byte[] generateChallenge8(boolean fixed) {
        return randomOrCopy(fixed, FIXED_CHALLENGE_8, 8);
    }

    /**
     * Expects the first 8 decrypted bytes to be the counter cryptogram for the given counter and
     * the next 8 to equal secondValue, then returns the whole decrypted buffer.
     */
    public static byte[] verifyCryptogramWithCounter(byte[] response, SymmetricKeyPair keyPair, short counter, byte[] secondValue) {
        byte[] decrypted = decryptAndVerify(response, keyPair);
        verifyCounterCryptogram(keyPair, Arrays.copyOfRange(decrypted, 0, 8), counter, "");
        assertCryptogramEquals(Arrays.copyOfRange(decrypted, 8, 16), secondValue, "");
        return decrypted;
    }

    public static byte[] generateChallenge16(boolean fixed) {
        return randomOrCopy(fixed, FIXED_CHALLENGE_16, CRYPTOGRAM_LENGTH);
    }

    /**
     * Uses the same split as verifyCryptogramWithCounter, but checks both halves against values
     * the caller supplies.
     */
    public static byte[] verifyCryptogramPair(byte[] response, SymmetricKeyPair keyPair, byte[] firstValue, byte[] secondValue) {
        byte[] decrypted = decryptAndVerify(response, keyPair);
        assertCryptogramEquals(Arrays.copyOfRange(decrypted, 0, 8), firstValue, "");
        assertCryptogramEquals(Arrays.copyOfRange(decrypted, 8, 16), secondValue, "");
        return decrypted;
    }

    /**
     * Recomputes the first part of the session material for counter; because that part begins with
     * the counter's two bytes, a mismatch is checked again using the counter read from the
     * received bytes.
     */
    public static void verifyCounterCryptogram(SymmetricKeyPair keyPair, byte[] received, short counter, String message) {
        byte[] calculated = SessionKeyDeriver.deriveSessionKeys(keyPair, counter).getFirstPart();
        if (!Arrays.equals(received, calculated)) {
            // A match under the counter carried in the data means only the counter was off
            short receivedCounter = ByteBuffer.wrap(received).getShort();
            if (Arrays.equals(received, SessionKeyDeriver.deriveSessionKeys(keyPair, receivedCounter).getFirstPart())) {
                throw new InvalidCounterException(receivedCounter);
            } else {
                throw new SeosException("Cryptogram data validation failed: " + message);
            }
        }
    }

    /**
     * The plaintext is key, join and nonce joined in that order, and the TLV value is the
     * ciphertext followed by the 8-byte MAC, the layout decryptAndVerify expects.
     */
    public static TlvRecord encryptAndMac(SymmetricKeyPair keyPair, byte[] key, byte[] join, byte[] nonce) {
        byte[] plain = new FluentOutputStream().
                write(key).write(join).write(nonce).
                toByteArray();
        // A zero IV one cipher block long; decryptAndVerify builds the same zero IV, so both
        // directions depend on it.
        final byte[] iv = new byte[keyPair.encryptionAlgorithm().blockSize()];
        byte[] response = keyPair.encryptionKey().encrypt(plain, iv, false);
        // The MAC covers the ciphertext, not the plaintext, so the receiver can check it before
        // decrypting.
        byte[] macBytes = CryptoUtils.truncateMac(keyPair.macKey().cmac(response));
        byte[] value = new FluentOutputStream().write(response).write(macBytes).toByteArray();
        return new TlvRecord(TlvRecord.RESPONSE_TAG, value);
    }

    public static byte[] decryptAndVerify(byte[] response, SymmetricKeyPair keyPair) {
        TlvContainer tlv = TlvRecord.parse(response);
        if (!tlv.containsTag(TlvRecord.RESPONSE_TAG)) {
            throw new SeosException("Invalid response, expected response tag in the authentication template");
        }
        byte[] encrypted = tlv.getTagValue(TlvRecord.RESPONSE_TAG);
        // Splits the value into ciphertext and its trailing 8 bytes, so a 24-byte value gives 16
        // bytes of ciphertext and an 8-byte MAC; a value shorter than 8 bytes makes copyOf throw
        // NegativeArraySizeException.
        byte[] calculatedMac = keyPair.macKey().cmac(Arrays.copyOf(encrypted, encrypted.length - MAC_LENGTH));
        byte[] receivedMac = Arrays.copyOfRange(encrypted, encrypted.length - MAC_LENGTH, encrypted.length);
        // The MAC is checked first, so altered data fails with SeosException and is never
        // decrypted.
        CryptoUtils.verifyMac(CryptoUtils.truncateMac(calculatedMac), receivedMac);
        return keyPair.encryptionKey().decrypt(Arrays.copyOf(encrypted, encrypted.length - MAC_LENGTH), new byte[keyPair.encryptionAlgorithm().blockSize()], false);
    }
}
