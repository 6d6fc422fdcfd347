package io.drasalio.newsfeed.domain.usecase.pollVote

import io.drasalio.shared.common.model.Result

/**
 * Use case to vote for poll answers
 */
interface VotePollUseCase {

  /**
   * Votes for one or more answers of a poll in a single request.
   */
  suspend fun vote(pollId: String, answersId: List<String>): Result<Unit>

  /**
   * Add custom answer for the poll.
   */
  suspend fun addAnswer(pollId: String, answerText: String): Result<Unit>
}
