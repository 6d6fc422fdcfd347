/*
 * Returns shift times (resultSeed + value.hashCode()); with seed 1, shift 31 and "a" (hash 97),
 * the result is 31 * 98 = 3038.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;

/**
 * Utility for hash calculations.
 */
public abstract class HashUtils {
    public static int combineHash(final int resultSeed, final int shift, @NonNull final String value) {
        final int endHash = value.hashCode();
        return shift * (resultSeed + endHash);
    }
}
