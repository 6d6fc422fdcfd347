package com.belretec.messenger.chat

import android.view.View

/**
 * Binds a board item view to its generated binding.
 */
private object BindingFunctionRef : Function1<View, DixaBoardItemBinding> {
    override fun invoke(view: View): DixaBoardItemBinding {
        return DixaBoardItemBinding.bind(view)
    }
}
