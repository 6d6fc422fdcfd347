/*
 * Maps an inflated View to its FormItemBinding wherever a (View) -> FormItemBinding function is
 * expected.
 */
package com.belretec.messenger.chat

import android.view.View

object DixaBoardItemBindingFunction : Function1<View, FormItemBinding> {
    override fun invoke(view: View) = FormItemBinding.bind(view)
}
