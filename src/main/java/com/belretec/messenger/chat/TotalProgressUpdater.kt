package com.belretec.messenger.chat

class TotalProgressUpdater(private val frontPageViewModel: FrontPageViewModel) : suspend (BaseState) -> Unit {

    override suspend fun invoke(state: BaseState) {
        // Any other state leaves the stored count as it is.
        if (state is ConversationsSuccess) {
            // Adds open and previous conversations together; for example 2 and 3 unseen messages
            // store a count of 5.
            val unseen = (state.openConversations + state.previousConversations).sumOf { it.unseenMessagesCounter }
            (frontPageViewModel.unreadMessagesCounterStorage as UnreadMessagesStore).setUnreadCount(unseen)
        }
    }
}
