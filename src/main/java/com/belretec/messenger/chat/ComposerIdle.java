/*
 * Defines a BaseMessage subtype with no state, shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class ComposerIdle extends BaseMessage {
    public static final ComposerIdle instance = new ComposerIdle();
}
