/*
 * On each ConversationsLoaded state, stores the total unseen message count across open and closed
 * conversations; all other states are ignored.
 */
package com.belretec.messenger.chat

class TotalProgressUpdater(private val frontPageViewModel: FrontPageViewModel) : suspend (Any) -> Unit {

    override suspend fun invoke(state: Any) {
        if (state is ConversationsLoaded) {
            // For example, open items with 2 and 1 unseen messages plus a closed item with 3 give
            // a total of 6.
            val unseen = (state.openItems + state.closedItems).sumOf { it.unseenMessagesCounter }
            (frontPageViewModel.unreadMessagesCounterStorage as UnreadMessagesStore).setUnreadCount(unseen)
        }
    }
}
