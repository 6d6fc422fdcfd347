/*
 * Shared singleton for the TimeAgo variant that carries no count.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class JustNow extends TimeAgo {
  @NotNull
  public static final JustNow instance = new JustNow();
}
