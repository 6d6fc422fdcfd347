/*
 * Singleton SealedState for the idle state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Idle2 extends SealedState {
    public static final Idle2 INSTANCE = new Idle2();
}
