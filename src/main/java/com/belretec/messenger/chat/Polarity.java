/*
 * Two polarity constants, each carrying its upper-case name string in value; for example, Positive
 * holds "POSITIVE".
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

/**
 * Positive or negative polarity values.
 */
public enum Polarity {
    Positive("POSITIVE"),
    Negative("NEGATIVE");

    public final String value;

    static {
        EnumEntriesKt.enumEntries(new Polarity[]{Positive, Negative});
    }

    Polarity(final String value) {
        this.value = value;
    }
}
