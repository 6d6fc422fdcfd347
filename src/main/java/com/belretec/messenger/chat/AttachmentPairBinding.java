/*
 * Pairs two file attachment views and reports the first as the root, so the second is reachable
 * only through its field.
 */
package com.belretec.messenger.chat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belretec.messenger.chat.ui.view.FileAttachmentView;

/**
 * View binding with two attachment views, the first being the root.
 */
public final class AttachmentPairBinding implements ViewBinding {
    @NonNull
    public final FileAttachmentView firstAttachment;

    @NonNull
    public final FileAttachmentView secondAttachment;

    public AttachmentPairBinding(@NonNull final FileAttachmentView firstAttachment,
                                 @NonNull final FileAttachmentView secondAttachment) {
        this.firstAttachment = firstAttachment;
        this.secondAttachment = secondAttachment;
    }

    /**
     * Constructor order decides the root, so passing the two attachments the other way round
     * changes which view hosts attach.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.firstAttachment;
    }
}
