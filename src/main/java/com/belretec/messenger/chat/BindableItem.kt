/*
 * Holds an item and attaches a view binding built by the subclass's factory; bind also hands the
 * new binding to setBinding, while bindWithPayload only stores it.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BindableItem<T>(var item: T) {

    abstract fun getBindingFactory(): (View) -> ViewBinding

    @JvmField
    var binding: ViewBinding? = null

    open fun bindWithPayload(payload: Any, view: View) {
        binding = getBindingFactory()(view)
    }

    open fun bind(view: View) {
        getBindingFactory()(view).let {
            binding = it
            setBinding(it)
        }
    }

    abstract fun setBinding(binding: ViewBinding)

    abstract fun getLayoutId(): Int

    /**
     * Defaults to the layout id, so items sharing a layout share a view type.
     */
    open val viewType: Int
        get() = getLayoutId()

}
