/*
 * Shared singleton TimeAgo variant with no count, compared by identity.
 */
package com.belretec.messenger.chat;

import org.jetbrains.annotations.NotNull;

public final class Yesterday extends TimeAgo {
  @NotNull
  public static final Yesterday instance = new Yesterday();
}
