/*
 * Color source holding a start and an end color as ints, compared and hashed by value so equal
 * pairs are interchangeable as keys.
 */
package com.belretec.messenger.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Gradient color source between a start and an end color.
 */
public final class Gradient extends ColorSource {
    public final int colorStart;
    public final int colorEnd;

    public Gradient(final int colorStart, final int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
    }

    /**
     * Equal only to another Gradient with the same start and the same end color.
     */
    @Override
    public final boolean equals(final @Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Gradient)) {
            return false;
        }
        final Gradient that = (Gradient) other;
        if (this.colorStart != that.colorStart) {
            return false;
        }
        return this.colorEnd == that.colorEnd;
    }

    /**
     * Integer.hashCode returns the int itself, so colorStart 1 and colorEnd 2 give 31 * 1 + 2 =
     * 33, while the swapped pair gives 31 * 2 + 1 = 63.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.colorStart);
        result = 31 * result + Integer.hashCode(this.colorEnd);
        return result;
    }

    @NonNull
    @Override
    public final String toString() {
        return "Gradient(colorStart=" + this.colorStart + ", colorEnd=" + this.colorEnd + ")";
    }
}
