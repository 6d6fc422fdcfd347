/*
 * Lists four chat event kinds, covering init and fetch failures and user ban changes; the static
 * block hands the constants to Kotlin's enumEntries.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

/**
 * Types of chat events.
 */
public enum ChatEventType {
    FAILED_INIT,
    FAILED_TO_FETCH_CONVERSATIONS,
    USER_BANNED,
    USER_UNBANNED;

    static {
        EnumEntriesKt.enumEntries(new ChatEventType[]{FAILED_INIT, FAILED_TO_FETCH_CONVERSATIONS, USER_BANNED, USER_UNBANNED});
    }

    ChatEventType() {
    }
}
