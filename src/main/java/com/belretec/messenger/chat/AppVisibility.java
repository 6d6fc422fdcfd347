/*
 * Enum of two constants, FOREGROUND and BACKGROUND; ConnectionStateCollector2 disconnects whenever
 * it sees BACKGROUND.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum AppVisibility {

    FOREGROUND,
    BACKGROUND;

    static {
        EnumEntriesKt.enumEntries(new AppVisibility[]{FOREGROUND, BACKGROUND});
    }
}
