package io.drasalio.newsfeed.presentation.votes

/** What the votes screen's view model asks its fragment to do. */
internal sealed interface VotesEvent {
    /** Open the profile of the voter [userId]. */
    data class OpenUserDetail(val userId: String) : VotesEvent
}
