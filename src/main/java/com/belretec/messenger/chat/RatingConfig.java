/*
 * Allowed rating values, 1 to 5 inclusive, as a Kotlin closed IntRange.
 */
package com.belretec.messenger.chat;

import kotlin.ranges.IntRange;

public abstract class RatingConfig {
    public static final IntRange range = new IntRange(1, 5);
}
