/*
 * Wraps ChatSearchViewModel.onChatMenuSelected as a one-argument function object. Calling invoke
 * with a ChatMenuResponseSubmitted event launches a ChatMenuSubmitJob in the view model's
 * viewModelScope, so the work runs asynchronously and is cancelled when that scope ends.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a one-argument function bound to a ChatSearchViewModel, reporting the name onChatMenuSelected.
 */
class ChatMenuSelectedHandler(viewModel: ChatSearchViewModel) :
    FunctionReferenceImpl(1, viewModel, ChatSearchViewModel::class.java, "onChatMenuSelected", "onChatMenuSelected(Lcom/belretec/messenger/chat/domain/entity/ChatUserEvent\$ChatMenuResponseSubmitted;)V", 0),
    Function1<ChatMenuResponseSubmitted, Any?> {

    override fun invoke(p0: ChatMenuResponseSubmitted) {
        // The cast relies on receiver being the view model given to the constructor.
        val viewModel = receiver as ChatSearchViewModel
        viewModel.viewModelScope.launch(block = ChatMenuSubmitJob(viewModel, p0))
    }
}
