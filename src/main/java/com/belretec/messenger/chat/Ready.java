/*
 * Singleton Status for the ready state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Ready extends Status {
    public static final Ready INSTANCE = new Ready();
}
