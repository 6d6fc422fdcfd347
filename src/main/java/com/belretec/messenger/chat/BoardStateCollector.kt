package com.belretec.messenger.chat

private suspend fun ChatStateStore.collectBoardState(successState: SuccessState3) {
    // When collapsed, more than five entries become five plus a ShowMore with the rest, e.g. 8
    // entries give 5 and ShowMore(3).
    val bulletinBoard: List<BoardItem> = if (successState.isCollapsed) {
        if (successState.bulletinBoard.size > 5) {
            successState.bulletinBoard.take(5) + ShowMore(successState.bulletinBoard.size - 5)
        } else {
            successState.bulletinBoard
        }
    } else {
        // Expanded boards always get a trailing EmptyItem.
        successState.bulletinBoard + EmptyItem
    }

    // Only OPEN conversations go in the open list and only CLOSED ones in the previous list.
    val openConversations = successState.openConversations.filter {
        it.stage == ConversationStatus.OPEN
    }
    val previousConversations = successState.previousConversations.filter {
        it.stage == ConversationStatus.CLOSED
    }
    updateFlow.emit(
        ConversationsSuccess(
            openConversations = openConversations,
            previousConversations = previousConversations,
            bulletinBoard = bulletinBoard
        )
    )
}
