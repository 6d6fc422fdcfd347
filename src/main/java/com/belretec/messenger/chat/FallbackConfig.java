/*
 * Class with no members apart from a shared instance in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class FallbackConfig {
    public static final FallbackConfig INSTANCE = new FallbackConfig();
}
