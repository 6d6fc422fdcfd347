/*
 * TimeAgo variant carrying an hour count, with value equality: two instances with the same hours
 * are equal and share a hash code.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class HoursAgo extends TimeAgo {
    public final int hours;

    public HoursAgo(int i) {
        this.hours = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoursAgo)) {
            return false;
        }
        return this.hours == ((HoursAgo) obj).hours;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.hours);
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, new HoursAgo(3) prints as HoursAgo(hours=3).
        return "HoursAgo(hours=" + this.hours + ")";
    }
}
