/*
 * A stateless one-argument function that turns an item View into a DixaConversationsItemBinding
 * through that binding's bind method.
 */
package com.belretec.messenger.chat

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

object ConversationItemBinderFunction :
    FunctionReferenceImpl(
        1,
        DixaConversationsItemBinding::class.java,
        "bind",
        "bind(Landroid/view/View;)Lcom/belretec/messenger/frontpage/databinding/DixaConversationsItemBinding;",
        0
    ),
    Function1<Any?, Any?> {
    /**
     * The argument must be a View, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = DixaConversationsItemBinding.bind(p1 as View)
}
