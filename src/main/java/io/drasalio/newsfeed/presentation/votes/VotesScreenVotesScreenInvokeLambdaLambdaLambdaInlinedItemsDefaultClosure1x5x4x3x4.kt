/*
 * Draws one poll answer row of a lazy list by index, marking it expanded when its id is in the
 * state's expandedAnswerIds and turning expand and voter clicks into intents passed to onIntent.
 */
package io.drasalio.newsfeed.presentation.votes

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import io.drasalio.newsfeed.presentation.post.PollAnswer

internal class VotesScreenVotesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x4(
    private val items: List<PollAnswer>,
    private val state: VotesState,
    private val onIntent: (VotesIntent) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        scope.apply {
            val answer = items[index]
            // Each click builds a new intent, so the handler receives the tapped answer or voter.
            Answer(
                answer = answer,
                expanded = answer.id in state.expandedAnswerIds,
                onExpandClick = { onIntent(VotesIntent.OnExpandAnswerClick(answer)) },
                onVoterClick = { voter -> onIntent(VotesIntent.OnVoterClick(voter)) }
            )
        }
    }
}
