/*
 * Defines the closed set of lifecycle and user events sent to the comments view model. Because the
 * interface is sealed, a when over it can cover every case without an else branch.
 */
package io.drasalio.newsfeed.presentation.comments

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface CommentsIntent: VMIntent {
        /**
         * OnAppear is a plain class, not a data class, so two instances with the same postId and
         * commentId are not equal. Because commentId is nullable, it can be sent with only a
         * postId.
         */
        class OnAppear(
            val postId: String,
            val commentId: String?,
        ): CommentsIntent
        data object OnDisappear : CommentsIntent
        class CommentBoxSizeChanged(val height: Int) : CommentsIntent
        class OnDeleteCommentClick(val commentId: String, val postId: String) : CommentsIntent
        class OnReportCommentClick(val categoryId: String) : CommentsIntent
        data object OnSendCommentClick : CommentsIntent
        class OnCommentTextChange(val text: String) : CommentsIntent
        data object DismissError : CommentsIntent
    }
