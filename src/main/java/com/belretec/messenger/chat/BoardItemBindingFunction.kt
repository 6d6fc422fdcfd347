/*
 * Function object that binds an inflated view to FormItemBinding through FormItemBinding.bind.
 */
package com.belretec.messenger.chat

import android.view.View

object BoardItemBindingFunction : (View) -> FormItemBinding {
    override fun invoke(p0: View): FormItemBinding = FormItemBinding.bind(p0)
}
