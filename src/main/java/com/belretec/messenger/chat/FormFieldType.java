/*
 * Kinds of form field. Moshi reads and writes each constant by its @Json name, and value exposes
 * the same string for code that needs it directly.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormFieldType {
    @Json(name = "textfield")
    TEXT_FIELD("textfield"),

    @Json(name = "textarea")
    TEXT_AREA("textarea"),

    @Json(name = "email")
    EMAIL("email"),

    @Json(name = "select")
    SELECT("select"),

    @Json(name = "files")
    FILES("files");

    /**
     * Kotlin EnumEntries view of all five constants, built from values().
     */
    private static final EnumEntries<FormFieldType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static final FormFieldTypeCompanion Companion = new FormFieldTypeCompanion();
    private final String value;

    public final String getValue() {
        return this.value;
    }

    FormFieldType(String str2) {
        this.value = str2;
    }
}
