/*
 * Wraps a NewUnreadMessages marker as a list item with a fixed layout. getBindingFactory returns
 * the shared NewUnreadMessagesBindingFactory for creating the binding, and setBinding does
 * nothing.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class NewUnreadMessagesItem(newUnreadMessages: NewUnreadMessages) :
    BindableItem<NewUnreadMessages>(newUnreadMessages) {
    @JvmField
    val binder: NewUnreadMessagesBindingFactory = NewUnreadMessagesBindingFactory

    override fun getLayoutId(): Int {
        return R.layout.dixa_item_new_unread_messages
    }

    override fun getBindingFactory(): Function1<View, ListContainerBinding> {
        return binder
    }

    // The layout is static, so there is nothing to bind.
    override fun setBinding(binding: ViewBinding) {
    }
}
