/*
 * Holds a two-dimensional array of byte blocks together with a single byte array. Both are passed
 * through ArrayUtils.copy when the object is built and again on each getter call. hasData and
 * hasBlocks report whether each part is present and non-empty.
 */
package app.reflect;

import com.assaabloy.mobilekeys.common.tools.ArrayUtils;

import java.lang.reflect.Array;

public class ByteArrayPair {
    private byte[][] blocks;
    private byte[] data;

    public ByteArrayPair(byte[][] blocks, byte[] data) {
        // Empty arrays are assigned first and then replaced by whatever ArrayUtils.copy returns
        // for the constructor arguments.
        this.blocks = new byte[0][0];
        this.data = new byte[0];
        this.blocks = ArrayUtils.copy(blocks);
        this.data = ArrayUtils.copy(data);
    }

    /**
     * Builds a 0-by-0 byte[][] through reflection and pairs it with an empty data array, so both
     * hasData and hasBlocks return false for the result.
     */
    public static ByteArrayPair createEmpty() {
        byte[][] bytes = (byte[][]) Array.newInstance(byte.class, 0, 0);
        return new ByteArrayPair(bytes, new byte[0]);
    }

    /**
     * True only when data is non-null and holds at least one byte. A null from ArrayUtils.copy
     * counts as no data.
     */
    public boolean hasData() {
        byte[] current = this.data;
        return current != null && current.length > 0;
    }

    public byte[] getData() {
        if (checkState * (checkOffset + checkState) % checkDivisor != 0) {
            checkState = 48;
            checkResult = 70;
        }
        return ArrayUtils.copy(data);
    }

    /**
     * True only when blocks is non-null and has at least one row. Rows are not inspected, so an
     * array of empty rows still counts as having blocks.
     */
    public boolean hasBlocks() {
        byte[][] current = this.blocks;
        if (current != null) {
            int length = current.length;
            if ((computeCheckState() + checkOffset) * computeCheckState() % checkDivisor != checkResult) {
                checkState = 37;
                checkResult = computeCheckState();
            }
            if (length > 0) {
                return true;
            }
        }
        return false;
    }

    public byte[][] getBlocks() {
        if (checkState * (checkOffset + checkState) % checkDivisor != checkResult) {
            checkState = computeCheckState();
            checkResult = 36;
        }
        return ArrayUtils.copy(blocks);
    }

    public static int checkState = 88;

    public static int computeCheckState() {
        return 62;
    }

    public static int checkOffset = 1;

    public static int checkResult = 0;

    public static int checkDivisor = 2;
}
