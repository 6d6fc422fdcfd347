/*
 * Builds a single newsfeed post view item (poll, event or announcement) from repository data,
 * wrapping the outcome in a Result instead of letting exceptions escape. Both public entry points
 * rely on getPost, which first loads the post details and then, inside a coroutine scope, loads
 * the poll or event payload and poll votes. The private builders map those pieces, plus the
 * current space settings and user id, onto UI models. Poll answers get localized text, a vote
 * share and a voter list through a chain of small helpers.
 */
package io.drasalio.newsfeed.domain.usecase.getPost

import com.google.gson.Gson
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.AnswerData
import io.drasalio.newsfeed.data.model.EventPostDetails
import io.drasalio.newsfeed.data.model.NewsfeedItemDetails
import io.drasalio.newsfeed.data.model.PollLocalization
import io.drasalio.newsfeed.data.model.PollPostDetails
import io.drasalio.newsfeed.data.model.PollVotes
import io.drasalio.newsfeed.data.model.VoteAnswer
import io.drasalio.newsfeed.data.model.toAnnouncementUIModel
import io.drasalio.newsfeed.data.model.toEventUIModel
import io.drasalio.newsfeed.data.model.toPollUIModel
import io.drasalio.newsfeed.presentation.model.AnnouncementPostViewItem
import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import io.drasalio.newsfeed.presentation.model.EventPostViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.newsfeed.presentation.model.VoterViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * GetPostUseCaseImpl
 *
 * Implementation of GetPostUseCase.
 *
 */
class GetPostUseCaseImpl(
    internal val newsfeedRepository: NewsfeedRepository,
    private val settings: SettingsRepository,
    private val resources: AppResources,
    private val gson: Gson,
) : GetPostUseCase {
    /**
     * Dispatches on the raw type string: "POLL" and "EVENT" cast the loaded payload to their
     * detail types, and any other type becomes an announcement. The channel id is always null
     * here. A null or mismatched payload makes the cast throw, and the catch below turns that into
     * an error result.
     */
    override suspend fun getPostById(postId: String): Result<NewsfeedPostViewItem> {
        return try {
            val (postDetails, postData, votesData) = getPost(postId)

            val post = when (postDetails.type) {
                "POLL" -> buildPollViewItem(
                    postDetails,
                    postData as PollPostDetails,
                    votesData,
                    null
                )

                "EVENT" -> buildEventViewItem(postDetails, postData as EventPostDetails, null)
                else -> buildAnnouncementViewItem(postDetails, null)
            }

            Result.Success(post)
        } catch (e: Exception) {
            // Every exception, including repository failures, becomes a General error whose
            // message comes from errorMessage with gson and resources; the same message is also
            // wrapped in a new Exception.
            Result.Error(
                SpaceErrorResult.General(e.errorMessage(gson, resources), Exception(e.errorMessage(gson, resources))),
            )
        }
    }

    /**
     * Unlike getPostById, this always returns the post with a channel id attached, or an error
     * that may still carry partial data.
     */
    override suspend fun getPostByIdWithChannelId(postId: String): Result<NewsfeedPostViewItem> {
        return try {
            // Step 1: make parallel api calls
            val (channelId, post) = coroutineScope {
                // Both async blocks start before either is awaited, so the channel lookup and the
                // post load run concurrently.
                val channelIdDeferred = async(
                    block = GetPostUseCaseImplGetPostByIdWithChannelIdChannelIdClosure2x1(this@GetPostUseCaseImpl, postId)
                )
                val postDeferred = async(
                    block = GetPostUseCaseImplGetPostByIdWithChannelIdPostClosure2x1(this@GetPostUseCaseImpl, postId)
                )
                // Awaiting the channel id first does not serialize the work. If either block
                // throws, coroutineScope cancels the other one and rethrows, and the outer catch
                // handles it.
                channelIdDeferred.await() to postDeferred.await()
            }

            // Step 2: attach the channel id to the post, if there is one
            when (post) {
                is Result.Success -> {
                    val newsfeedPost = post.data
                    // channelId is assigned in place on the returned view item rather than on a
                    // copy.
                    newsfeedPost.channelId = channelId
                    Result.Success(newsfeedPost)
                }

                is Result.Error -> {
                    // An error result can still carry a post; when it does, that post also gets
                    // the channel id, and a null post stays null.
                    val newsfeedPost = post.data?.apply {
                        this.channelId = channelId
                    }

                    Result.Error(post.error, newsfeedPost)
                }
            }
        } catch (e: Exception) {
            Result.Error(
                SpaceErrorResult.General(e.errorMessage(gson, resources), Exception(e.errorMessage(gson, resources))),
            )
        }
    }

    /**
     * Returns details, a payload typed as Any? that callers cast by post type, and poll votes that
     * may be null.
     */
    private suspend fun getPost(
        postId: String,
    ): Triple<NewsfeedItemDetails, Any?, PollVotes?> {
        // Details are loaded before the scope opens because the closure needs them to decide what
        // else to load.
        val postDetails = newsfeedRepository.getPostById(postId)

        val (postData, pollVotes) = coroutineScope(GetPostUseCaseImplGetPostClosure2(postDetails, this, postId))

        return Triple(postDetails, postData, pollVotes)
    }

    internal suspend fun getChannelId(postId: String): String {
        // Takes the first item from the getNewsfeed result. A null anywhere along the chain, or an
        // empty item list, gives an empty string instead of null.
        val channelId = newsfeedRepository.getNewsfeed(0, 1, null, null, postId).items.firstOrNull()?.postData?.postSettings?.channelId
        return channelId ?: ""
    }

    /**
     * Thin internal pass-throughs to the repository, reachable from outside this class within the
     * module.
     */
    internal suspend fun getPollById(pollId: String) = newsfeedRepository.getPollById(pollId)

    internal suspend fun getEventById(eventId: String) = newsfeedRepository.getEventById(eventId)

    private fun buildPollViewItem(
        postDetails: NewsfeedItemDetails,
        pollDetails: PollPostDetails?,
        votesData: PollVotes?,
        channelId: String?,
    ): PollPostViewItem {
        // The author name is first and last name joined by a space, and a missing avatar becomes
        // an empty string. Missing poll settings make public, multi-answer and open-answer false.
        // Likes and comments default to enabled when no space settings are loaded.
        return postDetails.toPollUIModel(
            postType = postDetails.type,
            channelId = channelId,
            authorId = postDetails.postData.author.id,
            authorName = postDetails.postData.author.let { "${it.firstName} ${it.lastName}" },
            authorAvatarUrl = postDetails.postData.author.avatarUrl ?: String.EMPTY,
            pollStartDate = postDetails.postData.createdAt,
            pollEndDate = pollDetails?.settings?.endAt,
            userAnsweredThisPoll = checkIfUserAnswered(votesData?.votes?.items),
            isPublic = pollDetails?.settings?.isResultPublicOn ?: false,
            isMultiAnswer = pollDetails?.settings?.isMultipleAnswersOn ?: false,
            isOpenAnswer = pollDetails?.settings?.isUsersAnswersOn ?: false,
            pollAnswers = preparePollVotes(pollDetails?.data, votesData?.votes?.items),
            likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
            commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
        )
    }

    private fun buildEventViewItem(
        postDetails: NewsfeedItemDetails,
        eventDetails: EventPostDetails,
        channelId: String?
    ): EventPostViewItem {
        return postDetails.toEventUIModel(
            postType = postDetails.type,
            channelId = channelId,
            authorId = postDetails.postData.author.id,
            authorName = postDetails.postData.author.let { "${it.firstName} ${it.lastName}" },
            authorAvatarUrl = postDetails.postData.author.avatarUrl ?: String.EMPTY,
            startDate = eventDetails.eventSettings.startDate,
            endDate = eventDetails.eventSettings.endDate,
            price = if (eventDetails.eventSettings.price.amount > 0) {
                "${eventDetails.eventSettings.price.amount} ${eventDetails.eventSettings.price.currency}"
            } else {
                ""
            },
            address = eventDetails.eventSettings.eventLocation?.address,
            capacity = eventDetails.eventSettings.capacity,
            likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
            commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
        )

    }

    private fun buildAnnouncementViewItem(
        postDetails: NewsfeedItemDetails,
        channelId: String?
    ): AnnouncementPostViewItem {
        return postDetails.toAnnouncementUIModel(
            postType = postDetails.type,
            channelId = channelId,
            authorId = postDetails.postData.author.id,
            authorName = postDetails.postData.author.let { "${it.firstName} ${it.lastName}" },
            authorAvatarUrl = postDetails.postData.author.avatarUrl ?: String.EMPTY,
            likesEnabled = settings.currentSpaceSettings?.isLikesOn ?: true,
            commentsEnabled = settings.currentSpaceSettings?.isCommentsOn ?: true
        )
    }

    /**
     * Returns an empty list when the poll has no answer data. Otherwise there is one item per
     * answer, in the order the answers are listed.
     */
    private fun preparePollVotes(pollAnswers: AnswerData?, votes: List<VoteAnswer>?): MutableList<AnswerViewItem> {
        val answers: MutableList<AnswerViewItem> = mutableListOf()

        pollAnswers?.let { pollAnswersData ->
            val allVotes = calculateAllVotes(votes)

            pollAnswersData.answers.forEach { answer ->
                val answerId = answer.answerId
                val answerText = getLocalizationByCurrentLang(answer.localizations.items)
                // Only the first vote entry with a matching answer id is used for this answer.
                val answeredUserIds: VoteAnswer? = votes?.firstOrNull { it.answerId == answer.answerId }
                val votedAlready: Boolean = checkUserVoted(answeredUserIds)
                val votersPerAnswer = calculateVotersPerAnswer(answer.answerId, votes)
                // The share is a fraction from 0 to 1, not a percentage: 3 voters out of 12 total
                // votes gives 0.25. The zero check avoids dividing by zero when nobody voted.
                val votesPercent: Float = if (allVotes == 0) 0f else votersPerAnswer.toFloat() / allVotes.toFloat()
                // This local holds only the voter list of the current answer, not the votes
                // parameter.
                val votes = prepareVoters(answeredUserIds)

                answers.add(AnswerViewItem(answerId, answerText, votedAlready, votesPercent, votes))
            }
        }

        return answers
    }

    /**
     * A missing answer, vote block or item list yields an empty voter list.
     */
    private fun prepareVoters(answer: VoteAnswer?) = answer?.votes?.items?.map {
        VoterViewItem(
            id = it.userId,
            name = "${it.author.firstName} ${it.author.lastName}",
            avatarUrl = it.author.avatarUrl
        )
    } ?: listOf()

    private fun calculateVotersPerAnswer(answerId: String, votes: List<VoteAnswer>?): Int {
        val answer = votes?.firstOrNull { it.answerId == answerId }
        return answer?.votes?.items?.size ?: 0
    }

    /**
     * True only when the current user's id appears among the voters of this specific answer.
     */
    private fun checkUserVoted(answeredUserIds: VoteAnswer?): Boolean =
        answeredUserIds?.votes?.items?.find { it.userId == settings.userId } != null

    /**
     * Lookup order is the app's current language, then "en", then the first entry. An empty list
     * gives an empty string, so indexing at 0 below is safe from bounds errors.
     */
    private fun getLocalizationByCurrentLang(localizations: List<PollLocalization>): String {
        if (localizations.isEmpty()) {
            return ""
        }

        localizations.firstOrNull { it.language == resources.currentLanguage }?.let {
            return it.value
        }

        localizations.firstOrNull { it.language == "en" }?.let {
            return it.value
        }

        return localizations[0].value
    }

    /**
     * Counts every vote across all answers, so in a multi-answer poll a user who picks two answers
     * counts twice. Shares are therefore fractions of votes, not of voters.
     */
    private fun calculateAllVotes(votes: List<VoteAnswer>?): Int = votes?.sumOf { it.votes.items.size } ?: 0

    private fun checkIfUserAnswered(answers: List<VoteAnswer>?): Boolean {
        val userId = settings.userId
        // Flattens the voters of all answers and checks for the current user. A null answer list
        // gives false.
        return answers?.flatMap { it.votes.items }?.any { it.userId == userId } ?: false
    }
}
