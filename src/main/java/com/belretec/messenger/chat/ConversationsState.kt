package com.belretec.messenger.chat

/**
 * The conversation list's state and the events that ChatStateStore folds into it. Written from
 * ChatStateStore, their one caller; no file declares them.
 */
sealed class ConversationsState : BaseModel()

object ConversationsNotLoaded : ConversationsState()

/**
 * The view state shown when loading succeeds: the open and the previous (closed) conversations and
 * the bulletin board, with whether the board is expanded carried alongside the three lists.
 */
data class ConversationsLoaded(
    val openItems: List<ConversationUiItem>,
    val closedItems: List<ConversationUiItem>,
    val isExpanded: Boolean,
    val bulletinBoard: List<BoardItems> = emptyList(),
) : ConversationsState()

/** The previous conversations' expand/collapse click. */
sealed class ExpansionEvent

object ExpandClicked : ExpansionEvent()

object CollapseClicked : ExpansionEvent()

/** A closed conversation opened again. */
data class ConversationReopenedEvent(val conversationId: String) : BaseEntity2()
