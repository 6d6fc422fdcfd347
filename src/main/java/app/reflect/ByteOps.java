/*
 * Big-endian short access, copies and fills on byte arrays. Each writer returns the offset just
 * past the bytes it wrote, so calls can be chained. Several methods are aliases that behave
 * exactly like the one they call.
 */
package app.reflect;

/**
 * Byte array helpers of the key engine: big-endian shorts, copies and fills that return the
 * offset after what they wrote.
 */
public final class ByteOps {
    private ByteOps() {
    }

    public static short getShort(byte[] data, short offset) {
        // Masking each byte with 0xff stops sign extension. For example, bytes 0x12 and 0xFC give
        // 0x12FC.
        return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
    }

    public static short decodeLength(byte[] data, short offset) {
        return getShort(data, offset);
    }

    public static short setShort(byte[] data, short offset, short value) {
        // The high byte goes first, and the byte casts keep only the low 8 bits. Writing 0x12FC at
        // offset 4 stores 0x12 at 4 and 0xFC at 5, then returns 6.
        data[offset] = (byte) (value >>> 8);
        data[offset + 1] = (byte) value;
        return (short) (offset + 2);
    }

    public static short writeLong(byte[] data, short offset, short value) {
        return setShort(data, offset, value);
    }

    public static short copy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        System.arraycopy(src, srcOffset, dest, destOffset, length);
        // Returns destOffset plus length, narrowed to short.
        return (short) (destOffset + length);
    }

    public static short arrayCopy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        return copy(src, srcOffset, dest, destOffset, length);
    }

    public static short arraycopy(byte[] src, short srcOffset, byte[] dest, short destOffset, short length) {
        return copy(src, srcOffset, dest, destOffset, length);
    }

    public static short fill(byte[] data, short offset, short length, byte value) {
        // Arrays.fill throws when the range falls outside the array.
        java.util.Arrays.fill(data, offset, offset + length, value);
        return (short) (offset + length);
    }

    public static short fillBytes(byte[] data, short offset, short length, byte value) {
        return fill(data, offset, length, value);
    }
}
