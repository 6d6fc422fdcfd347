package com.belretec.messenger.chat

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Adapted reference: scrollToBottom returns a NestedScrollView, which invoke discards to fit
 * Function0<Unit>.
 */
class ArticleCommentCallback(dialog: ArticleFeedbackDialog) : AdaptedFunctionReference(0, dialog, ArticleFeedbackDialog::class.java, "scrollToBottom", "scrollToBottom()Landroidx/core/widget/NestedScrollView;", 8), Function0<Unit> {
    override fun invoke() {
        val receiver: ArticleFeedbackDialog = this.receiver as ArticleFeedbackDialog
        receiver.scrollToBottom()
    }
}
