/*
 * Applies a triple of toggle states to an article details dialog. The first state drives article
 * loading, the second the feedback buttons and the third the comment editor. Each state is handled
 * on its own, in that order. Disabled leaves the view untouched, and Success2 casts its data to
 * the type that section expects.
 */
package com.belretec.messenger.chat

import androidx.core.view.isVisible

class StateTripleRenderer(private val fragment: ArticleDetailsDialogFragment) {
    suspend fun render(state: Triple<ToggleState, ToggleState, ToggleState>) {
        val (articleState, feedbackState, commentState) = state
        when (articleState) {
            is Enabled -> fragment.setLoadingState(loading = true, refreshError = false)
            is Disabled -> Unit // ignore
            is ReasonError -> fragment.setLoadingState(loading = false, refreshError = true)
            is Success2 -> {
                // Throws ClassCastException if the data is not a KbArticleEntity.
                val article = articleState.data as KbArticleEntity
                fragment.showArticle(article)
            }
        }
        // Enabled turns both buttons off and ReasonError turns them back on; each binding!! throws
        // if the fragment's binding is null.
        when (feedbackState) {
            is Enabled -> {
                // Disable both feedback buttons
                fragment.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(isEnabled = false)
                fragment.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(isEnabled = false)
            }
            is Disabled -> Unit // ignore
            is ReasonError -> {
                // Re-enable both feedback buttons
                fragment.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(isEnabled = true)
                fragment.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(isEnabled = true)
            }
            is Success2 -> {
                val feedback = feedbackState.data as BaseHeader
                fragment.renderFeedbackState(feedback)
            }
        }
        when (commentState) {
            is Enabled -> {
                // Enabled hides the editor and shows only the progress bar inside the expandable
                // container.
                val commentBinding = fragment.binding!!.commentInclude.commentEditor

                commentBinding.setCommentEditorVisible(false)

                commentBinding.cardViewExpandableButtonContainer.isVisible = true
                commentBinding.textViewManageComment.isVisible = false
                commentBinding.progressBar.isVisible = true
                commentBinding.imageViewExpandCommentArrow.isVisible = false
            }
            is Disabled -> Unit // ignore
            is ReasonError -> fragment.setCommentEditorMode(show = true)
            is Success2 -> {
                // A payload that is not a String throws here.
                val successData = commentState.data as String
                fragment.showCommentSaved(successData)
            }
        }
    }
}
