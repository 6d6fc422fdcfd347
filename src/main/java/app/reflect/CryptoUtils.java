/*
 * Small cryptographic helpers that encode big integers at a fixed width, compare MACs and throw on
 * a mismatch, and cut a MAC down to its first eight bytes.
 */
package app.reflect;

import com.assaabloy.seos.access.internal.util.HexUtils;
import com.assaabloy.seos.access.util.SeosException;

import java.math.BigInteger;
import java.util.Arrays;

import org.bouncycastle.util.BigIntegers;

public final class CryptoUtils {

    public static final int MAC_LENGTH = 8;
    private static final int COORDINATE_SIZE = 32;

    private CryptoUtils() {
    }

    public static byte[] toFixedBytes(BigInteger value) {
        // Pads with leading zeros to 32 bytes, and BouncyCastle throws if the value needs more
        // than 32 bytes.
        return BigIntegers.asUnsignedByteArray(COORDINATE_SIZE, value);
    }

    public static void verifyMac(byte[] calculated, byte[] expected) {
        if (!Arrays.equals(calculated, expected)) {
            throw new SeosException(new StringBuilder("Invalid MAC, expected: ").append(HexUtils.toHex(expected)).append(", calculated: ").
                    append(HexUtils.toHex(calculated)).toString());
        }
    }

    public static byte[] truncateMac(byte[] input) {
        // Null passes through as null, and an input shorter than eight bytes is zero-padded by
        // Arrays.copyOf; for example, a 16-byte CMAC keeps bytes 0 to 7.
        return input != null ? Arrays.copyOf(input, MAC_LENGTH) : null;
    }
}
