/*
 * Stateless BaseNotice subtype, counterpart of BackgroundNotice, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class ForegroundNotice extends BaseNotice {

    public static final ForegroundNotice INSTANCE = new ForegroundNotice();
}
