/*
 * Five verification stages in ordinal order, NOT_VERIFIED first and VERIFICATION_FAILED last;
 * ConnectionStateCollector2 wraps the current stage in Connected.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum VerificationState {

    NOT_VERIFIED,
    VERIFICATION_IN_PROGRESS,
    VERIFICATION_DELAYED,
    VERIFICATION_SUCCEED,
    VERIFICATION_FAILED;

    static {
        EnumEntriesKt.enumEntries(new VerificationState[]{NOT_VERIFIED, VERIFICATION_IN_PROGRESS, VERIFICATION_DELAYED,
                VERIFICATION_SUCCEED, VERIFICATION_FAILED});
    }
}
