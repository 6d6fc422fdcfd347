package com.belretec.messenger.chat

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to DixaFormBinding.bind; INSTANCE lets callers share one stateless object.
 */
class DixaFormBindingFunction : FunctionReferenceImpl(
    1,
    DixaFormBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/belretec/messenger/forms/databinding/DixaFormBinding;",
    0
), Function1<View, DixaFormBinding> {

    override fun invoke(p0: View): DixaFormBinding {
        return DixaFormBinding.bind(p0)
    }

    companion object {
        @JvmField
        val INSTANCE = DixaFormBindingFunction()
    }
}
