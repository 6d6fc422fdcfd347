/*
 * Stateless BaseBanner subtype whose shared instance is held in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class ErrorBanner extends BaseBanner {

    public static final ErrorBanner INSTANCE = new ErrorBanner();
}
