/*
 * Stateless BaseStatus subtype whose single shared instance is INSTANCE.
 */
package com.belretec.messenger.chat;

public final class IdleStatus extends BaseStatus {

    public static final IdleStatus INSTANCE = new IdleStatus();
}
