package com.belretec.messenger.chat

/**
 * What the Elevio article dialog offers after a negative reaction: the way to a conversation (the
 * open one, or a new one when there is none) and the comment editor. Written from its users
 * (`HomeViewModel`, `ArticleFeedbackDialog`), as no file declares it.
 */
data class FeedbackUiStateVisible(val conversation: ConversationUiItem?) : Result2()
