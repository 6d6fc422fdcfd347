/*
 * Invoking it does one thing: it scrolls the given feedback dialog to its bottom.
 */
package com.belretec.messenger.chat

class ArticleCommentCallback(private val dialog: ArticleFeedbackDialog) : Function0<Unit> {
    override fun invoke() {
        val receiver: ArticleFeedbackDialog = dialog
        receiver.scrollToBottom()
    }
}
