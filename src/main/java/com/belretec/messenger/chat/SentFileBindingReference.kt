/*
 * Turns a row view into its binding by casting it to FileAttachmentView, which fills both binding
 * slots. Any other view type throws.
 */
package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.chat.ui.view.FileAttachmentView

object SentFileBindingReference : Function1<View, AttachmentPairBinding> {
    override fun invoke(it: View): AttachmentPairBinding {
        val fileAttachmentView = it as FileAttachmentView
        return AttachmentPairBinding(fileAttachmentView, fileAttachmentView)
    }
}
