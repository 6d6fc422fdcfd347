/*
 * Value type for the Unassigned two-color gradient variant of ColorSource; equality, hashing and
 * its text form all use the start and end colors.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class UnassignedGradient extends ColorSource {
    public final int colorStart;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, returning false.
        if (!(obj instanceof UnassignedGradient)) {
            return false;
        }
        UnassignedGradient unassignedGradient = (UnassignedGradient) obj;
        return this.colorStart == unassignedGradient.colorStart && this.colorEnd == unassignedGradient.colorEnd;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so start 1 and end 2 give 1*31 + 2 = 33.
        return Integer.hashCode(this.colorEnd) + (Integer.hashCode(this.colorStart) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "Unassigned(colorStart=" + this.colorStart + ", colorEnd=" + this.colorEnd + ')';
    }

    public UnassignedGradient(int colorStart, int colorEnd) {
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
    }

    public final int colorEnd;
}
