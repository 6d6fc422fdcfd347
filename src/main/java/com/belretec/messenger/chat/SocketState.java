/*
 * Enum of four socket states, UNKNOWN, OPEN, CLOSED and TERMINAL_CLOSE, in ordinal order.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum SocketState {

    UNKNOWN,
    OPEN,
    CLOSED,
    TERMINAL_CLOSE;

    static {
        EnumEntriesKt.enumEntries(new SocketState[]{UNKNOWN, OPEN, CLOSED, TERMINAL_CLOSE});
    }
}
