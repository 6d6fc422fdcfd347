package com.belretec.messenger.chat

import androidx.core.view.isVisible

/**
 * Renders the article, feedback and comment toggle states of the article details dialog, each
 * handled independently; Disabled leaves that part of the view as it is.
 */
class StateTripleRenderer(private val fragment: ArticleDetailsDialogFragment) {
    suspend fun render(state: Triple<ToggleState, ToggleState, ToggleState>) {
        val (articleState, feedbackState, commentState) = state
        when (articleState) {
            is ToggleState.Enabled -> fragment.setLoadingState(loading = true, error = false)
            is ToggleState.Disabled -> Unit // ignore
            is ToggleState.ReasonError -> fragment.setLoadingState(loading = false, error = true)
            is ToggleState.Success -> {
                // Casts without checking, so a Success carrying anything but a KbArticleEntity
                // throws ClassCastException.
                val article = articleState.data as KbArticleEntity
                fragment.showArticle(article)
            }
        }
        // While feedback is being sent both buttons stay disabled, and an error re-enables them so
        // the user can retry.
        when (feedbackState) {
            is ToggleState.Enabled -> {
                // Disable both feedback buttons
                fragment.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(enabled = false)
                fragment.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(enabled = false)
            }
            is ToggleState.Disabled -> Unit // ignore
            is ToggleState.ReasonError -> {
                // Re-enable both feedback buttons
                fragment.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(enabled = true)
                fragment.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(enabled = true)
            }
            is ToggleState.Success -> {
                val feedback = feedbackState.data as KbArticleEvent
                fragment.renderFeedbackState(feedback)
            }
        }
        when (commentState) {
            is ToggleState.Enabled -> {
                // Both bindings are force-unwrapped, so this must only run while the fragment's
                // view and the comment include are bound.
                val commentBinding = fragment.binding!!.commentInclude.binding!!

                // The editor is hidden and the progress bar shown in place of the manage text and
                // expand arrow while the comment saves.
                CommentViewHelpers.setCommentEditorVisible(commentBinding, visible = false)

                commentBinding.cardViewExpandableButtonContainer.isVisible = true
                commentBinding.textViewManageComment.isVisible = false
                commentBinding.progressBar.isVisible = true
                commentBinding.imageViewExpandCommentArrow.isVisible = false
            }
            is ToggleState.Disabled -> Unit // ignore
            is ToggleState.ReasonError -> fragment.setCommentEditorMode(loading = true)
            is ToggleState.Success -> {
                // The success payload must be a String; any other type throws here.
                val successData = commentState.data as String
                fragment.showCommentSaved(successData)
            }
        }
    }
}
