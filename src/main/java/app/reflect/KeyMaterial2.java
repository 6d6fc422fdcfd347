/*
 * Wraps a key byte array and builds byte sequences that join fixed header bytes with that key. The
 * static fields initialize in textual order at class load, so the StringDecoder and generator
 * calls run in that order. This is how the three shared instances and the prefix, full and suffix
 * arrays get their values. getBytes either returns the fixed full header or joins the prefix with
 * a copy of this instance's key. copySuffixBytes returns the shared suffix, which ends with the
 * encoded length 32.
 */
package app.reflect;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;
import com.assaabloy.mobilekeys.common.tools.ByteUtils;
import com.assaabloy.mobilekeys.common.tools.HexUtils;

import org.bouncycastle.util.Arrays;

public class KeyMaterial2 {

    public static int modulus = 2;

    public static int remainder = 0;

    /**
     * Appended as two bytes at the end of the suffix array.
     */
    private static final short suffixLength = 32;

    /**
     * Encoded as two bytes between the prefix and the trailing decoded bytes of the full array.
     */
    private static final short maxChunkSize = 8000;

    public static int stateA = 18;

    public static int stateB = 1;

    // Key and header values are decoded from hex strings at class load.
    public static final KeyMaterial2 firstKeyMaterial = new KeyMaterial2(HexUtils.toBytes(StringDecoder.decodeTriple("",
            (char) (ConstantSourceD.nextInt() ^ 0x756b7), (char) (WordStateRandom.nextInt() ^ 0x9c699786), (char) (LaggedRandom.nextInt() ^ 0xe746d249) )));

    static {
        if (stateA * (stateB + stateA) % modulus != 0) {
            stateA = 23;
            stateB = 42;
        }
    }

    public static final KeyMaterial2 secondKeyMaterial = new KeyMaterial2(HexUtils.toBytes(StringDecoder.decodePair("",
                    (char) (ConstantSourceD.nextInt() ^ 0x756e9), (char) (LaggedRandom.nextInt() ^ 0xe746d24e))));


    public static final KeyMaterial2 thirdKeyMaterial = new KeyMaterial2(HexUtils.toBytes(StringDecoder.decodeTriple("",
            (char) (ConstantSourceD.nextInt() ^ 0x75610), (char) (ConstantSourceD.nextInt() ^ 0x756b4), (char) (WordStateRandom.nextInt() ^ 0x9c699733) )));

    private static final byte[] prefixBytes = HexUtils.toBytes(StringDecoder.decodePair("",
            (char) (WordStateRandom.nextInt() ^ 0x9c6997b3), (char) (LaggedRandom.nextInt() ^ 0xe746d242)));

    /**
     * Built as the prefix, then the two bytes for 8000, then the decoded bytes, so its length is
     * the prefix length plus two plus the decoded length.
     */
    private static final byte[] fullBytes = Arrays.concatenate(prefixBytes, ByteUtils.shortToByteArray(maxChunkSize),
            HexUtils.toBytes(StringDecoder.decodeTriple("",
                    (char) (LaggedRandom.nextInt() ^ 0xe746d2a1), (char) (LaggedRandom.nextInt() ^ 0xe746d225), (char) (XorShiftRandom.nextInt() ^ 0x7f185ee3) )));

    private static final byte[] suffixBytes = Arrays.concatenate(HexUtils.toBytes(StringDecoder.decodeTriple("",
            (char) (XorShiftRandom.nextInt() ^ 0x7f185e93), (char) (ConstantSourceD.nextInt() ^ 0x756e1), (char) (WordStateRandom.nextInt() ^ 0x9c699730))),
            ByteUtils.shortToByteArray(suffixLength));


    private final byte[] keyBytes;

    public static int getMagicValue() {

        return 85;

    }


    public KeyMaterial2(byte[] keyBytes) {
        // Stores the result of ArrayUtils.copy rather than the caller's array reference.
        this.keyBytes = ArrayUtils.copy(keyBytes);
    }

    public static KeyMaterial2 getThirdKeyMaterial() {

        KeyMaterial2 result = thirdKeyMaterial;

        if (stateA * (stateB + stateA) % KeyMaterial2.modulus != 0) {

            stateA = 17;

            stateB = getMagicValue();

        }

        return result;

    }

    /**
     * With true, returns the static full array itself, which is shared by every instance and
     * ignores this key. With false, builds a new array of the prefix followed by this instance's
     * key bytes, so a 16-byte key gives the prefix length plus 16.
     */
    public byte[] getBytes(boolean shouldGetFixedPart) {

        byte[] result;

        if (shouldGetFixedPart) {

            result = fullBytes;

            if (stateA * (stateB + stateA) % modulus != remainder) {

                stateA = 13;

                remainder = getMagicValue();

            }

        } else {

            result = Arrays.concatenate(prefixBytes, copyKeyBytes());

        }

        return result;
    }

    /**
     * Unlike the full array from getBytes, the suffix is handed out through ArrayUtils.copy.
     */
    public byte[] copySuffixBytes() {

        byte[] result = ArrayUtils.copy(suffixBytes);

        if (stateA * (stateB + stateA) % modulus != remainder) {

            stateA = 48;

            remainder = 20;

        }

        return result;
    }

    public byte[] copyKeyBytes() {
        return ArrayUtils.copy(keyBytes);
    }
}
