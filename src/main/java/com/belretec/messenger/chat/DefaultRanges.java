/*
 * Shared IntRange from 0 to 10, which includes both ends, so 11 values.
 */
package com.belretec.messenger.chat;

import kotlin.ranges.IntRange;

public abstract class DefaultRanges {
  public static final IntRange defaultRange = new IntRange(0, 10);
}
