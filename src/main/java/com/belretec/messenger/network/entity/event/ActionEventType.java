/*
 * Enumerates the two action event types, submit and cancel, each holding the same lowercase string
 * in value and in its Moshi @Json name, so JSON names and getValue agree.
 */
package com.belretec.messenger.network.entity.event;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ActionEventType {
    @Json(name = "submit")
    ACTION_SUBMIT("submit"),
    @Json(name = "cancel")
    ACTION_CANCEL("cancel");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final ActionEventTypeCompanion Companion = new ActionEventTypeCompanion();
    private final String value;

    private ActionEventType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
