/*
 * Two polarity codes whose value equals the constant's own name, such as NEGATIVE holding
 * "NEGATIVE".
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

/**
 * Polarity codes.
 */
public enum PolarityCode {
    POSITIVE("POSITIVE"),
    NEGATIVE("NEGATIVE");

    public final String value;

    static {
        EnumEntriesKt.enumEntries(new PolarityCode[]{POSITIVE, NEGATIVE});
    }

    PolarityCode(final String value) {
        this.value = value;
    }
}
