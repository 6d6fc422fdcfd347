/*
 * The user actions the post detail screen sends to its view model. They cover the screen's
 * lifecycle, likes, poll answers and voting, event participation and calendar dialogs, the post's
 * options (edit, remove, report), and opening images, the author, likes, comments and
 * participants.
 */
package io.drasalio.newsfeed.presentation.post

import io.drasalio.core.presentation.base.viewmodel.VMIntent

/** What the post detail screen tells its view model. */
sealed interface PostDetailIntent : VMIntent {
    /**
     * Carries the id of the post the screen should show.
     */
    data class OnAppeared(val postId: String) : PostDetailIntent
    data object OnDisappeared : PostDetailIntent
    data class OnImageClick(val imageUrl: String) : PostDetailIntent
    data object OnLikeClick : PostDetailIntent
    data class OnPollAnswerClick(val answer: PollAnswer) : PostDetailIntent
    data object OnActionButtonClick : PostDetailIntent
    data object OnPollSaveClick : PostDetailIntent
    data class OnPollOpenAnswerTextChange(val text: String) : PostDetailIntent
    data class OnReportPostClick(val reason: String) : PostDetailIntent
    data object OnRemovePostClick : PostDetailIntent
    data object OnEditPostClick : PostDetailIntent
    data object OnCancelParticipationDialogDismiss : PostDetailIntent
    data object OnCancelParticipationDialogConfirm : PostDetailIntent
    data object OnPollVotesClick : PostDetailIntent
    /**
     * This intent and the next carry ids that reach the screen from outside it: a comment id and
     * an event id.
     */
    data class OnReceivedCommentId(val commentId: String) : PostDetailIntent
    data class OnReceivedPushEventParticipant(val eventId: String) : PostDetailIntent
    data object OnEventLocationClick : PostDetailIntent
    data object OnTryAgainClick : PostDetailIntent
    data object OnAddToCalendarDialogDismiss : PostDetailIntent
    data object OnAddToCalendarDialogConfirm : PostDetailIntent
    /**
     * eventId is nullable, so the handler must cope with a missing event id.
     */
    data class OnParticipantsClick(val eventId: String?) : PostDetailIntent
    data object OnAuthorClick : PostDetailIntent
    data object OnAllLikesClick : PostDetailIntent
    data object OnAllCommentsClick : PostDetailIntent
}
