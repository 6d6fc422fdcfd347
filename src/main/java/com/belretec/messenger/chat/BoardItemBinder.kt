/*
 * Singleton function that binds an already inflated View by calling FormItemBinding.bind on it.
 */
package com.belretec.messenger.chat

import android.view.View

object BoardItemBinder : Function1<View, FormItemBinding> {

    override fun invoke(v: View): FormItemBinding = FormItemBinding.bind(v)
}
