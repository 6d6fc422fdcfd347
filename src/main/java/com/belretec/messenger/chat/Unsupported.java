/*
 * Singleton UiState2 for the unsupported state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Unsupported extends UiState2 {
    public static final Unsupported INSTANCE = new Unsupported();
}
