/*
 * Connection lifecycle in declared order, which fixes the ordinals DISCONNECTED 0, CONNECTING 1,
 * CONNECTED 2.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED;

    static {
        EnumEntriesKt.enumEntries(new ConnectionState[]{DISCONNECTED, CONNECTING, CONNECTED});
    }

    ConnectionState() {
    }
}
