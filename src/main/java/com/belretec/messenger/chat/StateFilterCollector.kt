package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class StateFilterCollector(
    val downstream: FlowCollector<FormAction>,
    val stateHolder: ChatSearchViewModel,
) : FlowCollector<FormAction> {

    // Forwards values only while a conversation is being shown.
    override suspend fun emit(value: FormAction) {
        // Values arriving while any other state is shown are dropped, not buffered for later.
        if (stateHolder.contentLiveData.value is ConversationContent) {
            downstream.emit(value)
        }
    }
}
