/*
 * Stateless BaseNotice subtype with a shared instance held in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class BackgroundNotice extends BaseNotice {

    public static final BackgroundNotice INSTANCE = new BackgroundNotice();
}
