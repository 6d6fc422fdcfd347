/*
 * Stateless BaseBanner subtype whose shared instance is held in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class OfflineBanner extends BaseBanner {

    public static final OfflineBanner INSTANCE = new OfflineBanner();
}
