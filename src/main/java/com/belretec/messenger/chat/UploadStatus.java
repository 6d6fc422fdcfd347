/*
 * Upload lifecycle states with ordinals NONE 0, IN_PROGRESS 1, SUCCEED 2, FAILED 3.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum UploadStatus {
    NONE,
    IN_PROGRESS,
    SUCCEED,
    FAILED;

    static {
        EnumEntriesKt.enumEntries(new UploadStatus[]{NONE, IN_PROGRESS, SUCCEED, FAILED});
    }

    UploadStatus() {
    }
}
