/*
 * Stateless BaseStatus subtype whose shared instance is kept in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class PendingStatus extends BaseStatus {

    public static final PendingStatus INSTANCE = new PendingStatus();
}
