package com.belretec.messenger.chat

import android.view.View

/**
 * Binds an existing board item view, so it can be passed as a binding factory.
 */
object DixaBoardItemBindingFunction : Function1<View, DixaBoardItemBinding> {
    override fun invoke(view: View) = DixaBoardItemBinding.bind(view)
}
