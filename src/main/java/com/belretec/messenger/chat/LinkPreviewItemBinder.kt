package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.chat.databinding.DixaLinkPreviewItemBinding

/**
 * Binds a link preview item view to its [DixaLinkPreviewItemBinding].
 */
class LinkPreviewItemBinder : (View) -> DixaLinkPreviewItemBinding {
    /**
     * The view must already be inflated from the link preview layout, because bind only looks up
     * its child views.
     */
    override fun invoke(view: View): DixaLinkPreviewItemBinding {
        return DixaLinkPreviewItemBinding.bind(view)
    }

}
