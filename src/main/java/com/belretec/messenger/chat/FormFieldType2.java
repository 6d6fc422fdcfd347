/*
 * Form field kinds that Moshi deserializes. Each @Json name, such as textarea or files, maps that
 * wire string to its constant, and the same string is stored in value for each entry.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FormFieldType2 {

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

  public static final FormFieldTypeCompanion Companion = new FormFieldTypeCompanion();
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  private final String value;

  FormFieldType2(String str) {
    this.value = str;
  }
}
