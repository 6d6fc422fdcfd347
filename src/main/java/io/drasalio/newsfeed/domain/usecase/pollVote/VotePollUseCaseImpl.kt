/*
 * Sends poll votes and user-written answers to the newsfeed repository and turns each outcome into
 * a Result. Voting needs the user id from settings, and if it is absent it returns a not-logged-in
 * error without calling the repository. Adding an answer wraps the text in a single localization
 * tagged with the current app language. Any exception thrown inside either method becomes a
 * general error whose message is derived from the exception with gson and resources.
 */
package io.drasalio.newsfeed.domain.usecase.pollVote

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.Localization
import io.drasalio.newsfeed.data.model.Localizations
import io.drasalio.newsfeed.data.model.PollAnswer
import io.drasalio.newsfeed.data.model.PollUserAnswerRequest
import io.drasalio.newsfeed.data.model.PollVoteRequest
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class VotePollUseCaseImpl(private val newsfeedRepository: NewsfeedRepository,
                          private val gson: Gson,
                          private val resources: AppResources,
                          private val settings: SettingsRepository,
) : VotePollUseCase {

  override suspend fun vote(pollId: String, answersId: List<String>): Result<Unit> = try {

    val userId = settings.userId
    if (userId == null) Result.Error(SpaceErrorResult.UserNotLoggedIn)
    else {
      val voteRequest = PollVoteRequest(
              pollId = pollId,
              pollAnswersIds = answersId,
              userId = userId)

      // Success is returned only if this call completes without throwing, and its return value is
      // ignored.
      newsfeedRepository.voteForAnswer(voteRequest)
      Result.Success(Unit)
    }
  } catch (e: Exception) {
    // The throwable is a new Exception that carries only the derived message, not the caught
    // exception.
    Result.Error(SpaceErrorResult.General(
            message = e.errorMessage(gson, resources),
            throwable = Exception(e.errorMessage(gson, resources)))
    )
  }

  override suspend fun addAnswer(pollId: String, answerText: String): Result<Unit> = try {
    newsfeedRepository.addUserAnswerToPoll(
            PollUserAnswerRequest(
                    pollId = pollId,
                    answer = PollAnswer(
                            Localizations(
                                    listOf(
                                            Localization(
                                                    value = answerText,
                                                    language = resources.currentLanguage
                                            )
                                    )
                            )
                    )
            )
    )
    Result.Success(Unit)
  } catch (e: Exception) {
    // This uses the same error mapping as vote, so both methods report failures in one shape.
    Result.Error(SpaceErrorResult.General(
            message = e.errorMessage(gson, resources),
            throwable = Exception(e.errorMessage(gson, resources)))
    )
  }
}
