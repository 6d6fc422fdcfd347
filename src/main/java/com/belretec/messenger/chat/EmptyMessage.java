/*
 * Stateless BaseMessage subtype with a shared instance in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class EmptyMessage extends BaseMessage {

    public static final EmptyMessage INSTANCE = new EmptyMessage();
}
