/*
 * Stateless BaseStatus subtype, sharing one instance through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class ReadyStatus extends BaseStatus {

    public static final ReadyStatus INSTANCE = new ReadyStatus();
}
