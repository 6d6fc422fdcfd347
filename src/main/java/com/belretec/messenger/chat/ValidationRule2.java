/*
 * Validation rule kinds for form fields, which Moshi maps from JSON strings through the @Json
 * names. getStringValue returns the same wire string for each constant, so REGEX gives regex.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationRule2 {

  @Json(name = "optional")
  OPTIONAL("optional"),

  @Json(name = "required")
  REQUIRED("required"),

  @Json(name = "regex")
  REGEX("regex"),

  @Json(name = "max-single-file-size")
  MAX_SINGLE_FILE_SIZE("max-single-file-size"),

  /**
   * The constant name says FILE, but the wire string says files. JSON must use
   * max-total-files-size to match this constant.
   */
  @Json(name = "max-total-files-size")
  MAX_TOTAL_FILE_SIZE("max-total-files-size"),

  @Json(name = "max-text-size")
  MAX_TEXT_SIZE("max-text-size"),

  @Json(name = "mime-types")
  MIME_TYPES("mime-types");

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  private final String stringValue;

  ValidationRule2(String str) {
    this.stringValue = str;
  }

  public final String getStringValue() {
    return this.stringValue;
  }
}
