/*
 * Lists the actions that can be sent for votes: dismissing the error, appearing for a post id,
 * expanding an answer, and clicking a voter.
 */
package io.drasalio.newsfeed.presentation.votes

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PollVoter

internal sealed interface VotesIntent : VMIntent {
    data object DismissError : VotesIntent
    data class OnAppear(val postId: String) : VotesIntent
    data class OnExpandAnswerClick(val answer: PollAnswer) : VotesIntent
    data class OnVoterClick(val voter: PollVoter) : VotesIntent
}
