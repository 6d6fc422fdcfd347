/*
 * Contact form kinds that Moshi reads from JSON, where each @Json name maps a wire string to a
 * constant. getValue returns that same string, so CONTACT_FORM gives contact-form.
 */
package com.belretec.messenger.chat;

import com.squareup.moshi.Json;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactFormType {

  @Json(name = "default")
  DEFAULT("default"),

  @Json(name = "contact-form")
  CONTACT_FORM("contact-form");

  public static final ContactFormTypeCompanion Companion = new ContactFormTypeCompanion();
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
  private final String value;

  ContactFormType(String str) {
    this.value = str;
  }

  public final String getValue() {
    return this.value;
  }
}
