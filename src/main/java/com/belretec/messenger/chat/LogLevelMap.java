/*
 * Assigns case numbers to LogLevel ordinals: NONE 1, ERROR 2, WARNING 3, ALL 4; any other constant
 * keeps 0.
 */
package com.belretec.messenger.chat;

import com.belretec.messenger.LogLevel;

// Ordinal lookup table for switches over LogLevel.
public abstract class LogLevelMap {
    public static final int[] $SwitchMap$com$dixa$messenger$LogLevel;

    static {
        // Each assignment has its own try, so one absent constant leaves the rest mapped; for
        // example, without WARNING, ALL still maps to 4.
        int[] map = new int[LogLevel.values().length];
        try {
            map[LogLevel.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LogLevel.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dixa$messenger$LogLevel = map;
    }
}
