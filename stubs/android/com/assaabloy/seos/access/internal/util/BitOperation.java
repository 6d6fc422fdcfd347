/* Stand-in for the vendor SEOS access library (not served by any registry): written from its caller in this project (ApduDescriber). */
package com.assaabloy.seos.access.internal.util;

/** Bits of a byte, counted from the lowest (0). */
public final class BitOperation {
    private BitOperation() {
    }

    public static boolean isBitSet(byte value, int bit) {
        return ((value >> bit) & 1) != 0;
    }
}
