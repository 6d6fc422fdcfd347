/*
 * Shared singleton for the empty UI state; equality is identity because equals isn't overridden.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class EmptyState2 extends UiState2 {
  @NotNull
  public static final EmptyState2 instance = new EmptyState2();
}
