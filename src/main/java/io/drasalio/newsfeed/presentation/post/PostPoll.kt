/*
 * Holds one poll's display state, with a vote total derived from its answers.
 */
package io.drasalio.newsfeed.presentation.post

import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Instant

data class PostPoll(
    val id: String,
    val answers: ImmutableList<PollAnswer>,
    val isMultiAnswer: Boolean,
    val isPublicResult: Boolean,
    val hasOpenAnswer: Boolean,
    val openAnswer: String,
    val isAnswered: Boolean,
    val canVote: Boolean,
    val isEnded: Boolean,
    val endDate: Instant?,
) {
    /**
     * Sums voters over all answers, so a voter on two answers counts twice.
     */
    val voteCount = answers.sumOf { it.voters.size }

    /**
     * True when the poll has no fixed answers, only free text.
     */
    val isOnlyOpenAnswer = answers.isEmpty() && hasOpenAnswer
}
