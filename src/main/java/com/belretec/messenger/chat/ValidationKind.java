/*
 * Seven validation rule kinds, each carrying the wire name Moshi uses through @Json and the same
 * text in stringValue, so both paths read and write identical names.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kinds of validation rules with their JSON names.
 */
public enum ValidationKind {
    @Json(name = "optional")
    OPTIONAL("optional"),
    @Json(name = "required")
    REQUIRED("required"),
    @Json(name = "regex")
    REGEX("regex"),
    @Json(name = "max-single-file-size")
    MAX_SINGLE_FILE_SIZE("max-single-file-size"),
    /**
     * The wire name says files, in the plural, unlike the constant name, so match on the string
     * rather than deriving it from the constant.
     */
    @Json(name = "max-total-files-size")
    MAX_TOTAL_FILE_SIZE("max-total-files-size"),
    @Json(name = "max-text-size")
    MAX_TEXT_SIZE("max-text-size"),
    @Json(name = "mime-types")
    MIME_TYPES("mime-types");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String stringValue;

    ValidationKind(final String stringValue) {
        this.stringValue = stringValue;
    }

    public final String getStringValue() {
        return this.stringValue;
    }
}
