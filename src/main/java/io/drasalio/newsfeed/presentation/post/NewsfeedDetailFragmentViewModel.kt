/*
 * Drives a post detail screen: intents from the view come into applyIntent, which routes each to a
 * handler that either updates the PostDetailState held by the base view model or emits a one-off
 * NewsfeedDetailEvent for the view to act on. Loading a post goes through reloadPostData, then
 * updatePermissionsState, which adds edit, delete and report flags and hands event and poll posts
 * to updateEventState or updatePollState before the channel title is fetched. Poll voting, liking
 * and event joining update the state locally and then call their use cases. Flags in the state
 * make push and comment-id intents act once.
 */
package io.drasalio.newsfeed.presentation.post

import androidx.lifecycle.viewModelScope
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.extensions.getTranslation
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelByIdUseCase
import io.drasalio.newsfeed.domain.usecase.deletePost.DeletePostUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCase
import io.drasalio.newsfeed.domain.usecase.participant.GetParticipantsUseCase
import io.drasalio.newsfeed.domain.usecase.pollVote.VotePollUseCase
import io.drasalio.newsfeed.domain.usecase.reportPost.ReportPostUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * State changes go through updateState and latestState from the base class. The event flow below
 * carries actions that should happen once, such as snackbars and navigation, rather than being
 * stored in state.
 */
internal class NewsfeedDetailFragmentViewModel(
    internal val resources: AppResources,
    private val likePostUseCase: LikePostUseCase,
    internal val doesPermissionExist: DoesPermissionExistUseCase,
    private val reportPostUseCase: ReportPostUseCase,
    private val pollVotePollUseCase: VotePollUseCase,
    private val postDeletePostUseCase: DeletePostUseCase,
    private val getPostUseCase: GetPostUseCase,
    private val settings: SettingsRepository,
    private val getParticipantsUseCase: GetParticipantsUseCase,
    internal val joinEventUseCase: JoinEventUseCase,
    internal val updateDixaLauncherBottomPaddingUseCase: UpdateDixaLauncherBottomPaddingUseCase,
    private val getChannelByIdUseCase: GetChannelByIdUseCase,
    private val saveEventToCalendar: SaveEventToCalendarUseCase
) : BaseIntentViewModel<PostDetailState, PostDetailIntent>(PostDetailState()) {
    /**
     * Built with no replay or buffer, so an event emitted while nothing collects events is
     * dropped, not kept for a later collector.
     */
    private val _events = MutableSharedFlow<NewsfeedDetailEvent>()
    val events = _events.asSharedFlow()

    /**
     * Emits in a coroutine from launchVM, so callers do not suspend and can call this from
     * non-suspending handlers.
     */
    internal fun sendEvent(event: NewsfeedDetailEvent) {
        launchVM { _events.emit(event) }
    }

    /**
     * Some branches read latestState() or state at dispatch time, so the ids they send are those
     * of the post loaded then, and are empty or stale if it has not loaded yet.
     */
    override suspend fun applyIntent(intent: PostDetailIntent) {
        when (intent) {
            is PostDetailIntent.OnAppeared -> onViewInitialized(intent.postId)
            is PostDetailIntent.OnDisappeared -> onViewDisappeared()
            is PostDetailIntent.OnImageClick -> sendEvent(NewsfeedDetailEvent.OnZoomPicture(intent.imageUrl))
            is PostDetailIntent.OnLikeClick -> onLikeClick()
            is PostDetailIntent.OnPollAnswerClick -> onPollAnswerClick(intent.answer)
            is PostDetailIntent.OnActionButtonClick -> onJoinEventClick()
            is PostDetailIntent.OnPollSaveClick -> onSaveClick()
            is PostDetailIntent.OnPollOpenAnswerTextChange -> onPollOpenAnswerChange(intent.text)
            is PostDetailIntent.OnReportPostClick -> onReportPostClick(intent.reason)
            is PostDetailIntent.OnRemovePostClick -> onRemovePostClick()
            is PostDetailIntent.OnEditPostClick -> onEditPostClick()
            is PostDetailIntent.OnCancelParticipationDialogDismiss -> onCancelParticipationDialogClose()
            is PostDetailIntent.OnCancelParticipationDialogConfirm -> onCancelParticipationDialogConfirm()
            is PostDetailIntent.OnPollVotesClick -> sendEvent(NewsfeedDetailEvent.OnOpenVotes(state.id))
            is PostDetailIntent.OnReceivedCommentId -> onReceivedCommentId(intent.commentId)
            is PostDetailIntent.OnReceivedPushEventParticipant -> onPushEventParticipants(intent.eventId)
            is PostDetailIntent.OnEventLocationClick -> onEventLocationClick()
            is PostDetailIntent.OnTryAgainClick -> reloadPostData()
            is PostDetailIntent.OnAddToCalendarDialogDismiss -> onAddToCalendarDialogDismiss()
            is PostDetailIntent.OnAddToCalendarDialogConfirm -> onAddToCalendarDialogConfirm()
            is PostDetailIntent.OnParticipantsClick -> onParticipantsClick(intent.eventId)
            is PostDetailIntent.OnAuthorClick -> sendEvent(NewsfeedDetailEvent.OnAuthorClick(latestState().author.id))
            is PostDetailIntent.OnAllLikesClick -> sendEvent(NewsfeedDetailEvent.OnAllLikesClick(latestState().id))
            is PostDetailIntent.OnAllCommentsClick -> sendEvent(NewsfeedDetailEvent.OnCommentsClick(latestState().id))
        }
    }

    /**
     * Because of coroutineScope, this returns only after both launched blocks finish, and a
     * failure in one cancels the other.
     */
    internal suspend fun onViewInitialized(postId: String) = coroutineScope {
        launch(block = NewsfeedDetailFragmentViewModelOnViewInitializedClosure2x1(this@NewsfeedDetailFragmentViewModel, postId))
        launch(block = NewsfeedDetailFragmentViewModelOnViewInitializedClosure2x2(this@NewsfeedDetailFragmentViewModel))
    }

    private fun onViewDisappeared() {
        // Runs in a new main-thread scope, not viewModelScope, so the padding reset is not tied to
        // this view model's coroutine lifetime.
        MainScope().launch {
            updateDixaLauncherBottomPaddingUseCase(0)
        }
    }

    /**
     * Defaults to the id already in state, so a retry or refresh after a like reloads the current
     * post.
     */
    internal suspend fun reloadPostData(postId: String = latestState().id) {
        // The full overlay loader shows only when there is no data yet or an error is on screen. A
        // refresh over loaded content keeps it hidden.
        updateState {
            copy(
                id = postId,
                isOverlayLoadingVisible = !hasData || errorMessage != null,
                errorMessage = null
            )
        }
        // On success the channel title already in state is carried over so it does not blank out
        // before getChannelInfo refetches it. On error the last state is kept and only the message
        // and loader change.
        when (val result = getPostUseCase.getPostByIdWithChannelId(postId)) {
            is Result.Success -> updatePermissionsState(
                result.data.toState().copy(channelTitle = state.channelTitle, isOverlayLoadingVisible = false)
            )
            is Result.Error -> latestState().copy(isOverlayLoadingVisible = false, errorMessage = result.error.getMessage())
        }.also { newState -> updateState { newState } }
        // Runs after the new state is written, because it reads channelId from that state.
        getChannelInfo()
    }

    private suspend fun getChannelInfo() {
        val channelId = state.channelId
        // A null or empty channel id skips the lookup but still hides the loader, so the overlay
        // cannot stay on.
        if (channelId.isNullOrEmpty()) {
            updateState { copy(isOverlayLoadingVisible = false) }
            return
        }
        val channel = getChannelByIdUseCase(GetChannelByIdUseCase.Params(channelId)).getOrNull()
        // A failed lookup gives null from getOrNull, which clears channelTitle rather than keeping
        // the old one.
        updateState { copy(channelTitle = channel?.title?.getTranslation(), isOverlayLoadingVisible = false) }
    }

    /**
     * Returns a new state and writes nothing, so the caller must store the result.
     */
    internal suspend fun updatePermissionsState(state: PostDetailState): PostDetailState {
        val isAuthor = state.author.id == settings.userId
        // Editing needs both authorship and the permission. Deleting needs either one. Reporting
        // depends only on its permission, so authors can also get canReport.
        val canEdit = if (isAuthor) {
            doesPermissionExist(DoesPermissionExistUseCase.Params("18e67936-4189-41d6-b118-6a4c110066be"))
        } else {
            false
        }
        val canDelete = isAuthor ||
            doesPermissionExist(DoesPermissionExistUseCase.Params("a92f0b42-c5a6-4125-afd3-88594e3c4d97"))
        val canReport = doesPermissionExist(DoesPermissionExistUseCase.Params("5f7dbe18-81d4-4d4a-9208-f216e8087f92"))

        val newState = state.copy(
            canEdit = canEdit,
            canDelete = canDelete,
            canReport = canReport
        )

        // Only event and poll posts get the extra per-type pass. Other types return with just the
        // three flags.
        return when (state.type) {
            PostType.EVENT -> updateEventState(newState)
            PostType.POLL -> updatePollState(newState)
            else -> newState
        }
    }

    internal suspend fun updatePollState(state: PostDetailState): PostDetailState {
        // A state without a poll comes back unchanged. Otherwise canVote comes from the permission
        // check alone.
        return state.postPoll?.let { poll ->
            state.copy(
                postPoll = poll.copy(
                    canVote = doesPermissionExist(
                        DoesPermissionExistUseCase.Params("740a8e53-56a9-445d-aa48-f143639dbf43")
                    )
                )
            )
        } ?: state
    }

    internal suspend fun updateEventState(state: PostDetailState): PostDetailState {
        // Posts without an event are returned as they are, and no participants request is made.
        val event = state.event ?: return state
        // The success and error branches build the state the same way. The error branch does so
        // only when the error still carries participant data, and otherwise has null.
        val result = when (val participantsResult = getParticipantsUseCase.getParticipants(event.id)) {
            is Result.Success -> {
                val participants = participantsResult.data
                // Joining needs both event.canJoin and the permission. The event's own
                // canJoinEvents below stores the permission alone.
                val canJoinEvents = event.canJoin &&
                    doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2"))
                val isUserParticipant = getParticipantsUseCase.isUserParticipate(participants)
                // With no capacity the limit becomes Int.MAX_VALUE, so the event never counts as
                // full. With capacity 10 and 10 participants it does.
                val isEventFull = (event.capacity ?: Int.MAX_VALUE) <= participants.size
                Result.Success(
                    updateActionButtonState(
                        state = state,
                        isFull = isEventFull,
                        isUserParticipant = isUserParticipant,
                        isInPast = !event.canJoin,
                        canJoinEvents = canJoinEvents
                    ).copy(
                        event = event.copy(
                            isUserParticipant = isUserParticipant,
                            canJoinEvents = doesPermissionExist(
                                DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2")
                            ),
                            participants = participants
                        )
                    )
                )
            }
            is Result.Error -> Result.Error(
                participantsResult.error,
                participantsResult.data?.let { participants ->
                    val canJoinEvents = event.canJoin &&
                        doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2"))
                    val isUserParticipant = getParticipantsUseCase.isUserParticipate(participants)
                    val isEventFull = (event.capacity ?: Int.MAX_VALUE) <= participants.size
                    updateActionButtonState(
                        state = state,
                        isFull = isEventFull,
                        isUserParticipant = isUserParticipant,
                        isInPast = !event.canJoin,
                        canJoinEvents = canJoinEvents
                    ).copy(
                        event = event.copy(
                            isUserParticipant = isUserParticipant,
                            canJoinEvents = doesPermissionExist(
                                DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2")
                            ),
                            participants = participants
                        )
                    )
                }
            )
        }
        // Falls back to the unchanged input state whenever getOrNull yields null, so a
        // participants failure leaves the post shown without participant details.
        return result.getOrNull() ?: state
    }

    /**
     * Order of the checks sets priority: past beats everything, then current participation, then
     * fullness. A participant of a full event gets leave(), and a non-participant of a past full
     * event gets past().
     */
    internal fun updateActionButtonState(
        state: PostDetailState,
        isUserParticipant: Boolean,
        canJoinEvents: Boolean,
        isInPast: Boolean,
        isFull: Boolean
    ): PostDetailState {
        return state.copy(
            actionButton = when {
                isInPast -> ActionButton.past()
                isUserParticipant -> ActionButton.leave()
                isFull -> ActionButton.full()
                else -> ActionButton.join(canJoinEvents)
            }
        )
    }

    /**
     * Flips the like and adjusts the count at once, before the request, so the UI responds without
     * waiting.
     */
    private fun onLikeClick() {
        viewModelScope.launch {
            // Captured before the flip, so !currentState.isLiked is the new value sent to the
            // server. Example: not liked with 4 likes shows liked with 5 and sends true.
            val currentState = latestState()
            updateState {
                if (isLiked) {
                    copy(isLiked = false, likeCount = likeCount - 1)
                } else {
                    copy(isLiked = true, likeCount = likeCount + 1)
                }
            }
            likePostUseCase.likePost(currentState.id, !currentState.isLiked)
            // Reloads afterwards so the count and flag match the server whether or not the request
            // succeeded.
            reloadPostData()
        }
    }

    private fun onEventLocationClick() {
        // Without an event or an address the click does nothing.
        val event = latestState().event ?: return
        val address = event.address ?: return
        // Coordinates are sent only when both parts are non-null. If either is missing the event
        // carries null coordinates and only the address text.
        val coords = address.coordinates?.let { (first, second) -> if (first != null && second != null) Pair(first, second) else null }
        sendEvent(
            NewsfeedDetailEvent.OnEventLocationClick(
                coords,
                address.toString()
            )
        )
    }

    private fun onRemovePostClick() {
        viewModelScope.launch {
            // On success the popup loader is left on, since OnPostDeleted is expected to close the
            // screen. Only the error path turns it off.
            updateState { copy(isPopupLoadingVisible = true) }
            val result = postDeletePostUseCase.deletePost(latestState().id)
            when (result) {
                is Result.Error -> {
                    updateState { copy(isPopupLoadingVisible = false) }
                    sendEvent(NewsfeedDetailEvent.ShowSnackbar(result.error.getMessage()))
                }
                is Result.Success -> sendEvent(NewsfeedDetailEvent.OnPostDeleted)
            }
        }
    }

    private fun onEditPostClick() {
        latestState().let {
            sendEvent(NewsfeedDetailEvent.OnEditPostClick(it.type, it.id))
        }
    }

    /**
     * Either outcome ends in a snackbar, with the error message on failure or the fixed
     * confirmation text on success.
     */
    private suspend fun onReportPostClick(reason: String) {
        val message = when (val result = reportPostUseCase.reportPost(latestState().id, reason)) {
            is Result.Error -> result.error.getMessage()
            is Result.Success -> resources.getString(io.drasalio.android.core.R.string.title_post_reported_ok)
        }
        sendEvent(NewsfeedDetailEvent.ShowSnackbar(message))
    }

    internal suspend fun onSaveClick() {
        // Saving only goes ahead when a poll exists and isEnded is false. A missing poll also gets
        // the poll-ended snackbar.
        if (latestState().postPoll?.isEnded == false) {
            savePollAnswers()
        } else {
            sendEvent(
                NewsfeedDetailEvent.ShowSnackbar(
                    resources.getString(io.drasalio.android.newsfeed.R.string.label_poll_ended)
                )
            )
        }
    }

    private suspend fun savePollAnswers() {
        // The poll read here is kept as the pre-vote snapshot that the failure paths below
        // restore.
        val poll = latestState().postPoll ?: return
        // Users without the vote permission are ignored silently, with no error or snackbar.
        if (!poll.canVote) return
        val votedForIds = poll.answers.filter { it.isSelected }.map { it.id }
        // A whitespace-only open answer counts as not entered, so it neither passes the empty
        // check nor gets sent.
        val openAnswerEntered = poll.hasOpenAnswer && poll.openAnswer.isNotBlank()
        if (votedForIds.isEmpty() && !openAnswerEntered) {
            updateState { copy(postPollAnswersEmptyError = true) }
            return
        }

        // The local result is shown before either request is sent. If a request fails, the previous
        // poll state is restored and OnVoted is not sent.
        updateState { copy(postPollAnswersEmptyError = false) }
        updateState {
            copy(
                postPoll = postPoll?.copy(
                    answers = recalculateAnswerPercentages(postPoll.answers, votedForIds).toPersistentList(),
                    isAnswered = true
                )
            )
        }

        // The open answer is sent before the choice vote. If it fails, the vote request is never
        // made.
        if (openAnswerEntered) {
            val answerResult = pollVotePollUseCase.addAnswer(poll.id, poll.openAnswer)
            if (answerResult is Result.Error) {
                updateState { copy(postPoll = poll) }
                sendEvent(NewsfeedDetailEvent.ShowSnackbar(answerResult.error.getMessage()))
                return
            }
        }

        if (votedForIds.isNotEmpty()) {
            val voteResult = pollVotePollUseCase.vote(poll.id, votedForIds)
            if (voteResult is Result.Error) {
                updateState { copy(postPoll = poll) }
                sendEvent(NewsfeedDetailEvent.ShowSnackbar(voteResult.error.getMessage()))
                return
            }
        }

        sendEvent(NewsfeedDetailEvent.OnVoted)
    }

    /**
     * Each answer's share is its voters other than the current user, plus one if the user picked
     * it, divided by all listed voters plus the number of new picks. Example: A has voter x, B has
     * voter y, the user picks A, so the total is 2 + 1 = 3, A gets 2/3 and B gets 1/3.
     */
    private fun recalculateAnswerPercentages(
        answers: List<PollAnswer>,
        votedForIds: List<String>
    ): List<PollAnswer> {
        if (votedForIds.isEmpty()) return answers // voted only for open answer without selection

        val savedId = settings.userId
        val votedCount = answers.flatMap { it.voters }.size + votedForIds.size
        return answers.map { answer ->
            answer.copy(
                percentage = (answer.voters.filter { it.id != savedId }.size +
                    if (votedForIds.contains(answer.id)) 1 else 0).toFloat() / votedCount
            )
        }
    }

    private fun onPollAnswerClick(clicked: PollAnswer) {
        val poll = latestState().postPoll ?: return

        // Once answered, selections are locked and clicks are ignored.
        if (poll.isAnswered) return
        // Clicking a selected answer clears it. In a single-answer poll, clicking one clears every
        // other, so at most one stays selected. In a multi-answer poll the others are kept.
        val updatedAnswers = poll.answers.map { answer ->
            when {
                answer.id == clicked.id -> answer.copy(isSelected = !answer.isSelected)
                !poll.isMultiAnswer -> answer.copy(isSelected = false)
                else -> answer
            }
        }
        updateState {
            copy(postPoll = poll.copy(answers = updatedAnswers.toPersistentList()))
        }
    }

    private fun onJoinEventClick() {
        val event = latestState().event
        // A participant is asked to confirm before leaving. Anyone else joins at once, and a state
        // without an event ends in changeUserEventParticipant's early return.
        if (event?.isUserParticipant == true) {
            updateState { copy(isCancelParticipationDialogVisible = true) }
        } else {
            changeUserEventParticipant()
        }
    }

    private fun changeUserEventParticipant() {
        val event = latestState().event ?: return
        // The button is disabled and shows loading before the work is launched, so repeated taps
        // cannot start a second request. A null actionButton stays null.
        updateState {
            copy(
                actionButton = actionButton?.copy(
                    isEnabled = false,
                    isLoading = true
                )
            )
        }
        viewModelScope.launch(block = NewsfeedDetailFragmentViewModelChangeUserEventParticipantClosure2(event, this))
    }

    /**
     * The handled flag makes a push-opened participants list open once, even if the intent is
     * delivered again.
     */
    private fun onPushEventParticipants(eventId: String) {
        if (!latestState().handledPushEventParticipant) {
            onParticipantsClick(eventId)
            updateState { copy(handledPushEventParticipant = true) }
        }
    }

    /**
     * An event post opens its participant list and ignores answerId. A poll post needs a non-null
     * answerId to open that answer's voters. In any other case nothing is sent.
     */
    private fun onParticipantsClick(answerId: String?) {
        latestState().let { post ->
            when {
                post.event != null -> sendEvent(NewsfeedDetailEvent.OnParticipantsClick(post.event.id, post.title))
                post.postPoll != null && answerId != null ->
                    sendEvent(NewsfeedDetailEvent.OnPollVotersClick(post.postPoll.id, answerId))
            }
        }
    }

    private fun onPollOpenAnswerChange(value: String) {
        // Only poll posts store the text. Without a poll the change is dropped.
        updateState { copy(postPoll = postPoll?.copy(openAnswer = value)) }
    }

    private fun onCancelParticipationDialogClose() {
        updateState { copy(isCancelParticipationDialogVisible = false) }
    }

    /**
     * The dialog is closed first, and the same toggle as a direct join then runs, which for a
     * participant means leaving.
     */
    private fun onCancelParticipationDialogConfirm() {
        updateState { copy(isCancelParticipationDialogVisible = false) }
        changeUserEventParticipant()
    }

    private fun onReceivedCommentId(commentId: String) {
        // The flag is set before the event is sent, so a repeated comment id does not open the
        // comment again.
        if (!latestState().handledCommentId) {
            updateState { copy(handledCommentId = true) }
            sendEvent(NewsfeedDetailEvent.OnOpenCommentWithId(commentId))
        }
    }

    private fun onAddToCalendarDialogDismiss() {
        updateState { copy(showingAddToCalendarDialog = false) }
    }

    /**
     * Without an event nothing is saved, but the dialog is still closed at the end.
     */
    private suspend fun onAddToCalendarDialogConfirm() {
        state.event?.let { event ->
            val param = SaveEventToCalendarUseCase.Params(
                event.startDate.toEpochMilliseconds(),
                event.endDate.toEpochMilliseconds(),
                state.title,
                state.content,
                event.address?.toString().orEmpty()
            )
            val result = saveEventToCalendar(param)
            // Only failures are reported. A successful save closes the dialog without a message.
            if (result is Result.Error) {
                sendEvent(NewsfeedDetailEvent.ShowSnackbar(result.error.getMessage()))
            }
        }
        updateState { copy(showingAddToCalendarDialog = false) }
    }

    private companion object {
        @Deprecated("")
        const val DixaLauncherBottomPadding = 100
    }
}
