/*
 * Collects a triple of section states for the article feedback dialog and updates the host's views
 * for each one. Each state is either loading (OpenTicket), success carrying data, or error, and
 * each has its own effect. Loading and error differ only in flags or enabled state.
 */
package com.belretec.messenger.chat

import android.view.View

// Renders the article content, the feedback buttons and the comment section in turn.
// A section that is still in its initial state is left untouched.
class ArticleFeedbackStateCollector(val host: ArticleFeedbackDialog) :
    suspend (Triple<FormBase, FormBase, FormBase>) -> Unit {

    override suspend fun invoke(value: Triple<FormBase, FormBase, FormBase>) {
        val (content, buttons, commentSection) = value

        when (content) {
            ClosedTicket.INSTANCE -> {}
            OpenTicket.INSTANCE -> {
                // Shows the loading animation without the error view; the error branch below flips
                // both flags.
                host.animateContent(loading = true, error = false)
            }
            is SuccessResult<*> -> {
                // Success data must be an ArticleCommentInput, otherwise the cast throws.
                host.bindArticle(content.data as ArticleCommentInput)
            }
            is ErrorState3 -> {
                host.animateContent(loading = false, error = true)
            }
        }

        when (buttons) {
            ClosedTicket.INSTANCE -> {}
            OpenTicket.INSTANCE -> {
                // Both feedback buttons are disabled while loading; binding must be non-null here,
                // so the collector may only run while the dialog's view exists.
                host.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(false)
                host.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(false)
            }
            is SuccessResult<*> -> {
                host.renderState(buttons.data as Result2)
            }
            is ErrorState3 -> {
                // An error re-enables both buttons, undoing the loading state above.
                host.binding!!.feedbackInclude.buttonPositive.setButtonEnabled(true)
                host.binding!!.feedbackInclude.buttonNegative.setButtonEnabled(true)
            }
        }

        when (commentSection) {
            ClosedTicket.INSTANCE -> {}
            OpenTicket.INSTANCE -> {
                // Loading hides the editor and expand arrow and swaps the manage-comment text for
                // a progress bar inside the visible container.
                host.binding!!.commentInclude.commentEditor.apply {
                    setCommentEditorVisible(false)
                    cardViewExpandableButtonContainer.setVisibility(View.VISIBLE)
                    textViewManageComment.setVisibility(View.GONE)
                    progressBar.setVisibility(View.VISIBLE)
                    imageViewExpandCommentArrow.setVisibility(View.GONE)
                }
            }
            is SuccessResult<*> -> host.showThankYou(commentSection.data as String)
            is ErrorState3 -> host.setCommentFormState(true)
        }
    }
}
