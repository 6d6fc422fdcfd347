/*
 * Binds an inflated view to FormItemBinding as a reusable function object.
 */
package com.belretec.messenger.chat

import android.view.View

object DefaultInflater : (View) -> FormItemBinding {
    override fun invoke(view: View) = FormItemBinding.bind(view)
}
