/*
 * A one-argument function bound to a ChatSearchViewModel that stands in for its
 * onContactFormResponseSubmitted method.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.AdaptedFunctionReference

class ContactFormResponseSubmittedFunction(receiver: ChatSearchViewModel) :
    AdaptedFunctionReference(
        1,
        receiver,
        ChatSearchViewModel::class.java,
        "onContactFormResponseSubmitted",
        "onContactFormResponseSubmitted(Lcom/belretec/messenger/chat/domain/entity/ChatUserEvent\$ContactFormResponseSubmitted;)Lkotlinx/coroutines/Job;",
        8
    ),
    Function1<Any?, Any?> {
    /**
     * Returns Unit at once, without waiting for the submission. The cast to
     * ContactFormResponseSubmitted runs inside the launched coroutine, so a wrong argument type
     * fails there rather than at this call.
     */
    override fun invoke(p1: Any?): Any? {
        val viewModel = this.receiver as ChatSearchViewModel
        viewModel.viewModelScope.launch {
            SubmitFormCoroutine(viewModel, p1 as ContactFormResponseSubmitted).invoke()
        }
        return Unit
    }
}
