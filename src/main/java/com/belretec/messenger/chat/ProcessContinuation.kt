package com.belretec.messenger.chat

/** Resumes the suspended submit of [outer]. */
class ProcessContinuation(
    val outer: CommentSubmitter
) {

    /**
     * Submits null to the outer submitter.
     */
    suspend operator fun invoke() {
        (outer::postArticleComment as suspend (ArticleCommentRequest?) -> Any?)(null)
    }
}
