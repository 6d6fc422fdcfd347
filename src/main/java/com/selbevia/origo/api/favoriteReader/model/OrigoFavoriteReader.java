/*
 * Favorite-reader record that Gson serializes under the keys name, address, psn and lastSeen.
 * Equality depends only on the address, compared without regard to case. The lowercasing branch of
 * hashCode uses the root locale, so addresses that differ only in case hash alike. Both methods
 * also step the static flowStep/flowState counters.
 */
package com.selbevia.origo.api.favoriteReader.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

public class OrigoFavoriteReader {
    // Counters that only steer the obfuscated control flow.
    private static int flowStep = 1;
    private static int flowState;
    @SerializedName("name")
    public final String readerName;
    @SerializedName("address")
    public final String readerAddress;
    @SerializedName("psn")
    public final String readerPSN;
    @SerializedName("lastSeen")
    public long readerLastSeen;

    public OrigoFavoriteReader(String readerName, String readerAddress, String readerPSN, long readerLastSeen) {
        this.readerName = readerName;
        this.readerAddress = readerAddress;
        this.readerPSN = readerPSN;
        this.readerLastSeen = readerLastSeen;
    }

    @Override
    public boolean equals(Object o) {
        int i = 2 % 2;
        int next = OrigoFavoriteReader.flowState + 59;
        int toggle = next % 128;
        flowStep = toggle;
        int parity = next % 2;
        // Identity shortcut: the same object is always equal to itself, whatever its fields hold.
        if (this == o) {
            int sameStep = (toggle & ~0x3b | ~toggle & 0x3b) - ~((toggle & 0x3b) << 1) - 1;
            OrigoFavoriteReader.flowState = sameStep % 128;
            int sameParity = sameStep % 2;
            int exitStep = ((toggle | 0x60) << 1) - (toggle ^ 0x60) - 1;
            OrigoFavoriteReader.flowState = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (!(o instanceof OrigoFavoriteReader)) {
            int masked = toggle & 0x5b;
            int otherStep = masked - ~-(-(toggle ^ 0x5b | masked)) - 1;
            OrigoFavoriteReader.flowState = otherStep % 128;
            int otherParity = otherStep % 2;
            int exitStep = (toggle & 0x71) - ~-(-(toggle | 0x71)) - 1;
            OrigoFavoriteReader.flowState = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return false;
        }
        OrigoFavoriteReader reader = (OrigoFavoriteReader) o;
        // This instance's readerAddress must be non-null. A null address on the other reader just
        // makes equalsIgnoreCase return false, while "AA:BB" and "aa:bb" compare equal.
        boolean equalsIgnoreCase = readerAddress.equalsIgnoreCase(reader.readerAddress);
        int state = OrigoFavoriteReader.flowState;
        int masked = state & 0x4d;
        int merged = state ^ 0x4d | masked;
        int doneStep = (masked & merged) + (merged | masked);
        flowStep = doneStep % 128;
        int doneParity = doneStep % 2;
        return equalsIgnoreCase;
    }

    @Override
    public int hashCode() {
        int i = 2 % 2;
        int state = OrigoFavoriteReader.flowState;
        // ((s | 0x40) << 1) - (s ^ 0x40) - 1 works out to s + 63.
        int next = ((state | 0x40) << 1) - (state ^ 0x40) - 1;
        flowStep = next % 128;
        int hash;
        if (next % 2 == 0) {
            Object[] values = new Object[0];
            values[1] = readerAddress;
            hash = Objects.hash(values);
        } else {
            // equals() ignores case, so the hash must too
            hash = Objects.hash(readerAddress == null ? null : readerAddress.toLowerCase(Locale.ROOT));
        }
        return hash;
    }
}
