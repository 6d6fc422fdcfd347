/*
 * Holds one flag saying whether a scroll is forced, with value equality: two requests are equal
 * exactly when their flags match.
 */
package com.belretec.messenger.chat;

public final class ScrollRequest {
    public final boolean isForce;

    public ScrollRequest(boolean isForce) {
        this.isForce = isForce;
    }

    /**
     * A static form of toString that takes a bare flag; for example, describe(true) gives
     * ScrollRequest(isForce=true).
     */
    public static String describe(boolean isForce) {
        return "ScrollRequest(isForce=" + isForce + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ScrollRequest) && this.isForce == ((ScrollRequest) obj).isForce;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isForce);
    }

    public String toString() {
        return "ScrollRequest(isForce=" + this.isForce + ')';
    }
}
