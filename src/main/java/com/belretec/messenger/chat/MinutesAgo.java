/*
 * TimeAgo variant carrying a minute count, with value equality: instances with the same minutes
 * are equal and hash alike.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class MinutesAgo extends TimeAgo {
    public final int minutes;

    public MinutesAgo(int i) {
        this.minutes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesAgo)) {
            return false;
        }
        // A HoursAgo with the same number is never equal, because the type check fails first.
        return this.minutes == ((MinutesAgo) obj).minutes;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.minutes);
    }

    @Override
    @NotNull
    public final String toString() {
        return "MinutesAgo(minutes=" + this.minutes + ")";
    }
}
