/*
 * Four log levels, ordered by ordinal from NONE through ERROR and WARNING to ALL.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum LogLevel2 {
  NONE,
  ERROR,
  WARNING,
  ALL;

  static {
    EnumEntriesKt.enumEntries(new LogLevel2[]{NONE, ERROR, WARNING, ALL});
  }
}
