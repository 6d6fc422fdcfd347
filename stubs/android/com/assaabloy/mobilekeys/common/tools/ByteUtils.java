/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.common.tools;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The two big-endian bytes of the value. */
    public static byte[] shortToByteArray(int value) {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }
}
