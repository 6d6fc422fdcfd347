package com.belretec.messenger.chat

/**
 * The bulletin board's rows for the loaded state: collapsed, at most five items and a ShowMore
 * with the rest; expanded, every item and the EmptyItem that collapses them again.
 */
internal fun boardRows(successState: ConversationsLoaded): List<ParcelableModel2> {
    // When collapsed, more than five entries become five plus a ShowMore with the rest, e.g. 8
    // entries give 5 and ShowMore(3).
    val bulletinBoard: List<ParcelableModel2> = if (!successState.isExpanded) {
        if (successState.bulletinBoard.size > 5) {
            successState.bulletinBoard.take(5) + ShowMore(successState.bulletinBoard.size - 5)
        } else {
            successState.bulletinBoard
        }
    } else {
        // Expanded boards always get a trailing EmptyItem.
        successState.bulletinBoard + EmptyItem
    }
    return bulletinBoard
}
