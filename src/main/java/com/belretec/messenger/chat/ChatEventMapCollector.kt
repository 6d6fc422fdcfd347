package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector

class ChatEventMapCollector(
    val downstream: FlowCollector<EventBase>,
    val viewModel: FrontPageViewModel,
) : FlowCollector<AbstractMarker> {

    override suspend fun emit(value: AbstractMarker) {
        val frontPageEvent: EventBase
        // Only ErrorState and ConversationsSuccess are accepted; any other marker throws instead
        // of being skipped.
        if (value is ErrorState) {
            frontPageEvent = FormError(value.reason)
        } else {
            if (value !is ConversationsSuccess) {
                throw NoWhenBranchMatchedException()
            }
            // Repositories and settings come from the view model on each emission, so every
            // success event sees its current values.
            frontPageEvent = SuccessState(
                viewModel.articleRepository,
                value.openConversations,
                value.previousConversations,
                value.bulletinBoard,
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
