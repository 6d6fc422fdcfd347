/*
 * Wraps FormItemBinding.bind as a function object that turns a View into its binding.
 */
package com.belretec.messenger.chat

import android.view.View

private object BindingFunctionRef : Function1<View, FormItemBinding> {
    override fun invoke(view: View): FormItemBinding {
        return FormItemBinding.bind(view)
    }
}
