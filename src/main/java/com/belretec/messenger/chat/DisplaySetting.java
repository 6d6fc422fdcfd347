/*
 * Enum of two settings, each tied to a string. Moshi reads and writes that string through the
 * matching @Json name, and getValue returns the same text.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplaySetting {

    @Json(name = "display-related-articles-on-the-home-page")
    DISPLAY_RELATED("display-related-articles-on-the-home-page"),

    @Json(name = "display-button-for-access-to-articles")
    DISPLAY_BUTTON("display-button-for-access-to-articles");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final SettingCompanion Companion = new SettingCompanion();
    private final String value;

    DisplaySetting(String s) {
        value = s;
    }

    public final String getValue() {
        return value;
    }
}
