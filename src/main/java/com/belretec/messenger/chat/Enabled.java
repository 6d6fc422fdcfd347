/*
 * Singleton ToggleState for the enabled state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Enabled extends ToggleState {
    public static final Enabled INSTANCE = new Enabled();
}
