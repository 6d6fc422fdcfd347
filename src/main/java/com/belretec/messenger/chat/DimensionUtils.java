/*
 * Converts dp to whole pixels using the system display density.
 */
package com.belretec.messenger.chat;

import android.content.res.Resources;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public abstract class DimensionUtils {
    public static final int dpToPx(int i) {
        float px = i * Resources.getSystem().getDisplayMetrics().density;
        // Positive input never yields 0 px: 1 dp at density 0.25 rounds to 0 and is raised to 1.
        // Zero or negative input returns 0.
        if (i > 0) {
            return RangesKt.coerceAtLeast(MathKt.roundToInt(px), 1);
        }
        return 0;
    }
}
