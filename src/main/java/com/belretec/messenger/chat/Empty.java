/*
 * Singleton UiState2 for the empty state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Empty extends UiState2 {
    public static final Empty INSTANCE = new Empty();
}
