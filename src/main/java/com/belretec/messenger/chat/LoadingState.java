/*
 * Shared singleton for the loading UI state, compared by identity.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class LoadingState extends UiState2 {
  @NotNull
  public static final LoadingState instance = new LoadingState();
}
