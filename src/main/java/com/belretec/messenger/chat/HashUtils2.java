/*
 * Returns (Boolean.hashCode(z) + i) * i2; for example, true, 0 and 31 give 1231 × 31 = 38161.
 */
package com.belretec.messenger.chat;

public abstract class HashUtils2 {
    public static int combineHash(boolean z, int i, int i2) {
        return (Boolean.hashCode(z) + i) * i2;
    }
}
