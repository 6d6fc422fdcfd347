package com.belretec.messenger.chat;

/**
 * Data class representing a responded state.
 */
public final class Responded4 extends ResponseState {
    public final int index;

    /**
     * Constructs a {@code Responded} instance with the given index.
     *
     * @param index the index
     */
    public Responded4(final int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(final Object other) {
        // Two instances are equal only when both are Responded4 with the same index; hashCode uses
        // the same field so equal objects hash alike.
        if (this == other) {
            return true;
        } else if (!(other instanceof Responded4)) {
            return false;
        }
        final Responded4 that = (Responded4) other;
        return this.index == that.index;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        // The text says "Responded" without the 4, so logs do not show the class name exactly.
        return "Responded(index=" + this.index + ")";
    }
}
