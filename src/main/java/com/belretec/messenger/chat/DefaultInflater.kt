package com.belretec.messenger.chat

import android.view.View
import com.belretec.messenger.ui.databinding.DixaBoardItemBinding

/**
 * Binds an already inflated view; it does not inflate one.
 */
object DefaultInflater : (View) -> DixaBoardItemBinding {
    override fun invoke(view: View) = DixaBoardItemBinding.bind(view)
}
