/*
 * Lists two widget mode kinds, each carrying the JSON string it is read and written as.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WidgetModeKind {
    /**
     * The Json annotation name and the constructor value must match, so Moshi's wire name and
     * getJsonValue agree; change them together.
     */
    @Json(name = "default-widget-mode")
    DEFAULT_WIDGET_MODE("default-widget-mode"),
    @Json(name = "form-without-conversation-widget-mode")
    FORM_WITHOUT_CONVERSATION_WIDGET_MODE("form-without-conversation-widget-mode");
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final WidgetModeCompanion Companion = new WidgetModeCompanion();
    private final String value;

    WidgetModeKind(String str) {
        this.value = str;
    }

    public final String getJsonValue() {
        return this.value;
    }
}
