/*
 * Enumerates event sources; each of the two named sources holds one string as both its stringValue
 * and its Moshi @Json name.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventSource {
    @Json(name = "elevio")
    ELEVIO("elevio"),
    @Json(name = "dixa_knowledge")
    NATIVE_KNOWLEDGE("dixa_knowledge"),
    UNKNOWN("");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final EventSourceCompanion Companion = new EventSourceCompanion();
    private final String stringValue;

    private EventSource(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
