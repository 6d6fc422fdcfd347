package app.reflect;

/**
 * Makes the key engine's byte arrays; the kind of memory the caller names does not matter here.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static byte[] newArray(short length, byte kind) {
        return new byte[length];
    }

    public static byte[] createByteArray(short length, byte kind) {
        return new byte[length];
    }

    public static byte[] makeTransientByteArray(short length, byte kind) {
        return new byte[length];
    }
}
