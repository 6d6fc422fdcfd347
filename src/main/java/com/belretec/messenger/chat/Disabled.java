/*
 * Singleton ToggleState for the disabled state, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class Disabled extends ToggleState {
    public static final Disabled INSTANCE = new Disabled();
}
