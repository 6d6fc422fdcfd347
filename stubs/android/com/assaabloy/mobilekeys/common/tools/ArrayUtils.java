/* Stand-in for the mobile-keys vendor SDK (not served by any registry): written from its callers in this project. */
package com.assaabloy.mobilekeys.common.tools;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A copy of the array, or null for null. */
    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** A copy of each array of [data], or null for null. */
    public static byte[][] copy(byte[][] data) {
        if (data == null) return null;
        byte[][] copy = new byte[data.length][];
        for (int i = 0; i < data.length; i++) copy[i] = copy(data[i]);
        return copy;
    }
}
