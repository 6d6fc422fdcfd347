/*
 * Stateless BaseBanner subtype with its shared instance in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class RetryBanner extends BaseBanner {

    public static final RetryBanner INSTANCE = new RetryBanner();
}
