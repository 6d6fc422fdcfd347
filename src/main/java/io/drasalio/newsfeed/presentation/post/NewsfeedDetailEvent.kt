/*
 * Defines the closed set of events a newsfeed post detail screen emits: requests carrying post,
 * poll, answer, user or comment identifiers, plus signals for deletion, voting and snackbar
 * messages.
 */
package io.drasalio.newsfeed.presentation.post

sealed interface NewsfeedDetailEvent {
    data class OnAllLikesClick(val postId: String) : NewsfeedDetailEvent

    data class OnParticipantsClick(val id: String, val eventTitle: String) : NewsfeedDetailEvent

    data class OnAuthorClick(val userId: String) : NewsfeedDetailEvent

    data class OnZoomPicture(val url: String) : NewsfeedDetailEvent

    data class OnCommentsClick(val postId: String) : NewsfeedDetailEvent

    data class OnOpenCommentWithId(val id: String) : NewsfeedDetailEvent

    data class OnOpenVotes(val postId: String) : NewsfeedDetailEvent

    data class OnPollVotersClick(val pollId: String, val answerId: String) : NewsfeedDetailEvent

    /**
     * Coordinates are nullable, so a location event may carry only the address text.
     */
    data class OnEventLocationClick(
        val coordinates: Pair<Double, Double>?,
        val address: String
    ) : NewsfeedDetailEvent

    data class OnEditPostClick(val postType: PostType, val postId: String) : NewsfeedDetailEvent

    /**
     * OnPostDeleted and OnVoted carry no data, so one shared instance serves every emission.
     */
    object OnPostDeleted : NewsfeedDetailEvent

    data object OnVoted : NewsfeedDetailEvent

    data class ShowSnackbar(val message: String) : NewsfeedDetailEvent
}
