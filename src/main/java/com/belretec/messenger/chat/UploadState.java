/*
 * Lists three upload states in declaration order: uploading, uploaded and failed to upload.
 */
package com.belretec.messenger.chat;

import kotlin.enums.EnumEntriesKt;

public enum UploadState {
    Uploading,
    Uploaded,
    FailedToUpload;

    static {
        EnumEntriesKt.enumEntries(new UploadState[]{Uploading, Uploaded, FailedToUpload});
    }
}
