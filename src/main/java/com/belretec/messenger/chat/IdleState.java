/*
 * Defines a UiState subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class IdleState extends UiState {
    public static final IdleState instance = new IdleState();
}
