/*
 * Function object that turns a View into a form binding through SubmitFormBinding.bind. It is
 * shared as a single INSTANCE; passing anything other than a View fails the cast.
 */
package com.belretec.messenger.chat

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class DixaFormBindingFunction : FunctionReferenceImpl(
    1,
    SubmitFormBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/belretec/messenger/forms/databinding/DixaFormBinding;",
    0
), Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        return SubmitFormBinding.bind(p0 as View)
    }

    companion object {
        @JvmField
        val INSTANCE = DixaFormBindingFunction()
    }
}
