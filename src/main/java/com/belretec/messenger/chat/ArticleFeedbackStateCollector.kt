package com.belretec.messenger.chat

import android.view.View

// Renders the article content, the feedback buttons and the comment section in turn.
// A section that is still in its initial state is left untouched.
class ArticleFeedbackStateCollector(val host: ArticleFeedbackDialog) :
    suspend (Triple<FormBase<Article>, FormBase<ArticleFeedback>, FormBase<String>>) -> Unit {

    override suspend fun invoke(value: Triple<FormBase<Article>, FormBase<ArticleFeedback>, FormBase<String>>) {
        val (content, buttons, commentSection) = value

        // Content states: OpenTicket shows the content area without error, SuccessResult binds the
        // article, ErrorState3 hides it and shows the error.
        when (content) {
            Idle -> {}
            OpenTicket.INSTANCE -> {
                host.animateContent(show = true, error = false)
            }
            is SuccessResult -> {
                host.bindArticle(content.data)
            }
            is ErrorState3 -> {
                host.animateContent(show = false, error = true)
            }
        }

        when (buttons) {
            Idle -> {}
            OpenTicket.INSTANCE -> {
                // While feedback is in OpenTicket both buttons are disabled, so a second vote
                // cannot be sent before a result arrives.
                host.binding.feedbackInclude.buttonPositive.setButtonEnabled(false)
                host.binding.feedbackInclude.buttonNegative.setButtonEnabled(false)
            }
            is SuccessResult -> {
                host.renderState(buttons.data)
            }
            is ErrorState3 -> {
                // An error re-enables both buttons so the user can vote again.
                host.binding.feedbackInclude.buttonPositive.setButtonEnabled(true)
                host.binding.feedbackInclude.buttonNegative.setButtonEnabled(true)
            }
        }

        when (commentSection) {
            Idle -> {}
            OpenTicket.INSTANCE -> {
                // OpenTicket collapses the editor and swaps the manage-comment label and arrow for
                // a progress bar.
                host.binding.commentInclude.commentEditor.apply {
                    setCommentEditorVisible(shouldSetVisible = false)
                    cardViewExpandableButtonContainer.setVisibility(View.VISIBLE)
                    textViewManageComment.setVisibility(View.GONE)
                    progressBar.setVisibility(View.VISIBLE)
                    imageViewExpandCommentArrow.setVisibility(View.GONE)
                }
            }
            is SuccessResult -> host.showThankYou(commentSection.data)
            is ErrorState3 -> host.setCommentFormState(true)
        }
    }
}
