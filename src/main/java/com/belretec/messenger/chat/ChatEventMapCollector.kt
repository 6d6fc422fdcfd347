package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ChatEventMapCollector(
    val downstream: FlowCollector<EventBase>,
    val viewModel: FrontPageViewModel,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val frontPageEvent: EventBase
        // Only a ban notice or failure (ChatEventType) and the loaded conversations are accepted;
        // any other value throws instead of being skipped.
        if (value is ChatEventType) {
            frontPageEvent = FormError(value)
        } else {
            if (value !is ConversationsLoaded) {
                throw NoWhenBranchMatchedException()
            }
            // Repositories and settings come from the view model on each emission, so every
            // success event sees its current values.
            frontPageEvent = SuccessState(
                viewModel.articleRepository,
                value.openItems,
                value.closedItems,
                boardRows(value),
                viewModel.bulletinBoardRepository,
                viewModel.elevio,
                viewModel.nativeKnowledge,
                viewModel.knowledgeBaseLabel,
                viewModel.widgetMode,
            )
        }
        downstream.emit(frontPageEvent)
    }
}
