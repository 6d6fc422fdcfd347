/*
 * Four states of a request: not started, in progress, succeeded and failed.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum RequestState {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCEED,
    FAILED;

    static {
        RequestState[] requestStateArr = {NOT_STARTED, IN_PROGRESS, SUCCEED, FAILED};
        EnumEntriesKt.enumEntries(requestStateArr);
    }
}
