package com.belretec.messenger.chat

import androidx.core.view.children
import android.view.ViewGroup
import com.belretec.messenger.R

/**
 * Binds the previous-conversations layout from the sheet's base container child, as the other
 * sheets' binders do. Written from PreviousConversationsSheet, which names it; no file declares it.
 */
class PreviousConversationsBinder : (BaseBottomSheetFragment) -> DixaFragmentPreviousConversationsBinding {
    override fun invoke(fragment: BaseBottomSheetFragment): DixaFragmentPreviousConversationsBinding =
        DixaFragmentPreviousConversationsBinding.bind(
            fragment.requireView().findViewById<ViewGroup>(R.id.baseFragmentContainer).children.first()
        )
}
