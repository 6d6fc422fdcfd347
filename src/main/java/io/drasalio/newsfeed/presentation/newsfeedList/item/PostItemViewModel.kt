/*
 * Presentation logic for one newsfeed post item. It turns UI intents into state changes and
 * one-off navigation or snackbar events. State starts from the post item, is refreshed from the
 * post use case, and is then enriched with permission flags. Event posts also get participant and
 * join-button data, and poll posts get a voting flag. Join, leave, like, delete and report each
 * call a use case and then patch or reload the state. Results that the UI must act on once go out
 * through the events flow, not through state.
 */
package io.drasalio.newsfeed.presentation.newsfeedList.item

import io.drasalio.android.core.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.getTranslation
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelByIdUseCase
import io.drasalio.newsfeed.domain.usecase.deletePost.DeletePostUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.newsfeed.domain.usecase.likePost.LikePostUseCase
import io.drasalio.newsfeed.domain.usecase.participant.GetParticipantsUseCase
import io.drasalio.newsfeed.domain.usecase.reportPost.ReportPostUseCase
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.post.ActionButton
import io.drasalio.newsfeed.presentation.post.PostDetailState
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.newsfeed.presentation.post.toState
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.extension.map
import io.drasalio.shared.common.extension.onError
import io.drasalio.shared.common.extension.onSuccess
import io.drasalio.shared.feature.newsfeed.domain.usecase.SaveEventToCalendarUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts from the post item converted to state. Every later refresh replaces that state with data
 * fetched by the post's id.
 */
class PostItemViewModel(
    private val post: NewsfeedPostViewItem,
    private val resources: AppResources,
    private val likePostUseCase: LikePostUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase,
    private val reportPostUseCase: ReportPostUseCase,
    private val postDeletePostUseCase: DeletePostUseCase,
    private val getPostUseCase: GetPostUseCase,
    private val settings: SettingsRepository,
    private val getParticipantsUseCase: GetParticipantsUseCase,
    private val joinEventUseCase: JoinEventUseCase,
    private val getChannelByIdUseCase: GetChannelByIdUseCase,
    private val saveEventToCalendar: SaveEventToCalendarUseCase,
) : BaseIntentViewModel<PostDetailState, PostItemIntent>(post.toState()) {

    /**
     * Has no replay, so only collectors active at emit time receive an event. Late subscribers
     * never see earlier navigations or snackbars.
     */
    private val _events = MutableSharedFlow<PostItemEvent>()
    val events: SharedFlow<PostItemEvent> = _events.asSharedFlow()
    /**
     * Non-suspending handlers can call this because the suspending emit runs inside launchVM.
     */
    private fun sendEvent(event: PostItemEvent) {
        launchVM {
            _events.emit(event)
        }
    }


    /**
     * Dispatches every intent to its handler. Several handlers are synchronous and only emit an
     * event or flip a dialog flag.
     */
    override suspend fun applyIntent(intent: PostItemIntent) {
        when (intent) {
            is PostItemIntent.OnAppeared -> onAppeared()
            // A plain click and a poll-visit click both open the post detail with the id given at
            // construction.
            PostItemIntent.OnClick -> sendEvent(PostItemEvent.OnOpenPostDetail(post.postId))
            PostItemIntent.OnActionButtonClick -> onJoinEventClick()
            PostItemIntent.OnAllCommentsClick -> onAllCommentsClick()
            PostItemIntent.OnAllLikesClick -> onAllLikesClick()
            PostItemIntent.OnAuthorClick -> onAuthorClick()
            PostItemIntent.OnCancelParticipationDialogConfirm -> onCancelParticipationDialogConfirm()
            PostItemIntent.OnCancelParticipationDialogDismiss -> onCancelParticipationDialogClose()
            PostItemIntent.OnEventLocationClick -> onEventLocationClick()
            PostItemIntent.OnLikeClick -> onLikeClick()
            PostItemIntent.OnVisitPollClick -> sendEvent(PostItemEvent.OnOpenPostDetail(post.postId))
            PostItemIntent.OnEditPostClick -> onEditPostClick()
            PostItemIntent.OnRemovePostClick -> onRemovePostClick()
            is PostItemIntent.OnReportPostClick -> onReportPostClick(intent.reason)
            is PostItemIntent.OnParticipantsClick -> onParticipantsClick()
            PostItemIntent.OnAddToCalendarDialogDismiss -> onAddToCalendarDialogDismiss()
            PostItemIntent.OnAddToCalendarDialogConfirm -> onAddToCalendarDialogConfirm()
        }
    }

    /**
     * Runs the two blocks concurrently inside coroutineScope. The call returns only after both
     * finish, and a failure in one cancels the other.
     */
    internal suspend fun onAppeared() = coroutineScope {
        launch(block = PostItemViewModelOnAppearedClosure2x1(this@PostItemViewModel))
        launch(block = PostItemViewModelOnAppearedClosure2x2(this@PostItemViewModel))
    }

    /**
     * A null or empty channel id skips the lookup. Either way the overlay loader is hidden. A
     * failed lookup leaves channelTitle null.
     */
    suspend fun getChannelInfo() {
        state.channelId?.ifEmpty { null }?.run {
            val result = getChannelByIdUseCase(GetChannelByIdUseCase.Params(channelId = this))
                .getOrNull()
            updateState {
                copy(
                    channelTitle = result?.title?.getTranslation(),
                    isOverlayLoadingVisible = false
                )
            }
        } ?: updateState { copy(
            isOverlayLoadingVisible = false
        ) }
    }

    /**
     * Shows the full-screen loader only when the state has no data yet, so a refresh of an already
     * shown post does not blank it.
     */
    suspend fun reloadPostData() {
        updateState { copy(
            isOverlayLoadingVisible = !hasData,
            id = post.postId
        ) }

        // On success, the fetched post replaces the state but keeps the channel title already
        // resolved. Permission and type-specific fields are then recomputed.
        getPostUseCase.getPostByIdWithChannelId(postId = post.postId)
            .map {
                it.toState().copy(
                    channelTitle = state.channelTitle,
                    isOverlayLoadingVisible = false
                ).let { newState ->
                    updatePermissionsState(newState)
                }
            }
            .onError {
                // On failure the snackbar is sent, and the latest state is kept with only the
                // overlay loader turned off.
                sendEvent(PostItemEvent.ShowSnackbar(it.getMessage()))
            }
            .getOrNull()
            .let { newState ->
                val state = newState ?: latestState().copy(isOverlayLoadingVisible = false)
                updateState { state }
            }
    }

    /**
     * Delete is allowed for the author or any holder of the delete permission. Edit needs both
     * authorship and the edit permission. Report depends on the permission alone. The || and &&
     * short-circuit, so some permission checks are skipped.
     */
    internal suspend fun updatePermissionsState(
        state: PostDetailState,
    ): PostDetailState {
        val isAuthor = state.author.id == settings.userId
        return state.copy(
            canDelete = isAuthor
                    || doesPermissionExist(DoesPermissionExistUseCase.Params("a92f0b42-c5a6-4125-afd3-88594e3c4d97")),
            canEdit = isAuthor
                    && doesPermissionExist(DoesPermissionExistUseCase.Params("18e67936-4189-41d6-b118-6a4c110066be")),
            canReport = doesPermissionExist(DoesPermissionExistUseCase.Params("5f7dbe18-81d4-4d4a-9208-f216e8087f92")),
        ).run {
            // Only event and poll posts get extra data. Other types return the permission-updated
            // state unchanged.
            when(type) {
                PostType.EVENT -> updateEventState(this)
                PostType.POLL -> updatePollState(this)
                else -> this
            }
        }
    }

    /**
     * A post without a poll comes back unchanged. Otherwise only the poll's canVote flag is set.
     */
    internal suspend fun updatePollState(state: PostDetailState)= state.run {
        postPoll?.copy(
            canVote = doesPermissionExist(DoesPermissionExistUseCase.Params("740a8e53-56a9-445d-aa48-f143639dbf43"))
        )?.let { poll ->
            state.copy(postPoll = poll)
        } ?: this
    }

    /**
     * Reloads participants to derive the action button and the event's participant fields. A
     * missing event or a failed participant fetch returns the input state untouched.
     */
    private suspend fun updateEventState(
        state: PostDetailState
    ): PostDetailState {
        val event = state.event ?: return state

        return getParticipantsUseCase.getParticipants(event.id)
            .map { participants ->
                val canJoinEvents = event.canJoin
                        && doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2"))
                // Joining requires both the event's own canJoin flag and the permission. The
                // event's canJoinEvents field below reflects the permission alone.
                val isCurrentUserParticipantOfEvent = getParticipantsUseCase.isUserParticipate(participants)

                // Capacity null falls back to Int.MAX_VALUE, because the elvis binds tighter than
                // <=, so such an event is never full. With capacity 10 and 10 participants, isFull
                // is true.
                updateActionButtonState(
                    state = state,
                    isUserParticipant = isCurrentUserParticipantOfEvent,
                    canJoinEvents = canJoinEvents,
                    // an event that can no longer be joined is treated as past
                    isInPast = !event.canJoin,
                    isFull = event.capacity ?: Int.MAX_VALUE <= participants.size
                ).copy(
                    event = event.copy(
                        isUserParticipant = isCurrentUserParticipantOfEvent,
                        canJoinEvents = doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2")),
                        participants = participants,
                    )
                )
            }
            .getOrNull() ?: state
    }

    /**
     * The button is chosen by priority: past, then leave, then full, then join. A participant of a
     * full event therefore still gets leave, and a past event shows past even to participants.
     */
    private fun updateActionButtonState(
        state: PostDetailState,
        isUserParticipant: Boolean,
        canJoinEvents: Boolean,
        isInPast: Boolean,
        isFull: Boolean
    ) = state.copy(
        actionButton = if (isInPast) {
            ActionButton.past()
        } else if (isUserParticipant) {
            ActionButton.leave()
        } else {
            // Only non-participants see full. Join carries canJoinEvents so the button can be
            // shown but disabled.
            if (isFull)
                ActionButton.full()
            else
                ActionButton.join(canJoin = canJoinEvents)
        }
    )

    private fun onAllCommentsClick() {
        sendEvent(PostItemEvent.OnCommentsClick(postId = latestState().id))
    }

    private fun onAllLikesClick() {
        sendEvent(PostItemEvent.OnAllLikesClick(postId = latestState().id))
    }

    private fun onAuthorClick() {
        sendEvent(PostItemEvent.OnAuthorClick(userId = latestState().author.id))
    }

    /**
     * The old state is captured first so the request uses the pre-toggle like flag, even after the
     * optimistic update below.
     */
    private suspend fun onLikeClick() {
        val state = latestState()
        // Inside copy, isLiked and likeCount still read the old values. A liked post with 5 likes
        // becomes unliked with 4.
        updateState {
            copy(
                isLiked = !isLiked,
                likeCount = if (isLiked)
                        likeCount - 1
                else
                        likeCount + 1
            )
        }
        // The use case result is ignored. The reload below replaces the optimistic values with
        // server data, or keeps them if the reload fails.
        likePostUseCase.likePost(postId = state.id, like = !state.isLiked)
        reloadPostData()
    }

    /**
     * Nothing is sent when there is no event or no address. Coordinates are passed only when both
     * latitude and longitude are non-null, otherwise null.
     */
    private fun onEventLocationClick() {
        (latestState().event ?: return)
            .address
            ?.also { address ->
                sendEvent(
                    PostItemEvent.OnEventLocationClick(
                        coordinates = address.coordinates?.let { (latitude, longitude) -> if (latitude != null && longitude != null) latitude to longitude else null },
                        address = address.toString()
                    )
                )
            }
    }

    /**
     * The popup loader stays visible after a successful delete, since the post-deleted event
     * follows. It is hidden again only on error.
     */
    private suspend fun onRemovePostClick() {
        updateState { copy(isPopupLoadingVisible = true) }
        postDeletePostUseCase.deletePost(postId = latestState().id)
            .onSuccess { sendEvent(PostItemEvent.OnPostDeleted) }
            .onError {
                // The loader is cleared before the snackbar so the user can act on the post again.
                updateState { copy(isPopupLoadingVisible = false) }
                sendEvent(PostItemEvent.ShowSnackbar(it.getMessage()))
            }
    }

    private fun onEditPostClick() {
        with(latestState()) {
            sendEvent(PostItemEvent.OnEditPostClick(
                postId = id,
                postType = type
            ))

        }
    }

    /**
     * Both outcomes end in a snackbar: the error message on failure, the localized confirmation on
     * success.
     */
    private suspend fun onReportPostClick(reason: String) {
        when (val result = reportPostUseCase.reportPost(postId = latestState().id, reason = reason)) {
            is Result.Error -> result.error.getMessage()
            is Result.Success -> resources.getString(R.string.title_post_reported_ok)
        }.also { sendEvent(PostItemEvent.ShowSnackbar(it)) }
    }

    /**
     * A participant gets a confirmation dialog before leaving. Non-participants, and posts without
     * an event, go straight to the join path, which returns early when there is no event.
     */
    internal suspend fun onJoinEventClick() {
        with(latestState().event) {
            if (this != null && isUserParticipant) {
                updateState {
                    copy(
                        isCancelParticipationDialogVisible = true
                    )
                }
                return
            }
        }
        changeUserEventParticipant()
    }

    /**
     * Toggles participation. It joins when the user is not a participant and leaves when they are.
     */
    private suspend fun changeUserEventParticipant() {
        val event = latestState().event ?: return

        // The button is disabled and set to loading so repeated taps cannot start a second request
        // while this one runs.
        updateState {
            copy(
                actionButton = actionButton?.copy(isEnabled = false, isLoading = true)
            )
        }

        val isUserEventParticipant = event.isUserParticipant

        val result = if (!isUserEventParticipant) {
            joinEventUseCase.joinEvent(event.id)
        } else {
            joinEventUseCase.leaveEvent(event.id)
        }

        // State is read again after the request, so changes made while it was pending are kept.
        val latestState = latestState()
        val newState = result
            .onError { error ->
                sendEvent(PostItemEvent.ShowSnackbar(error.getMessage()))
            }
            .map {
                // On success the button is recomputed with the flipped participation, using the
                // participant list from before the change. The add-to-calendar dialog is shown
                // only after joining, never after leaving.
                updateActionButtonState(
                    state = latestState,
                    isUserParticipant = !isUserEventParticipant,
                    canJoinEvents = doesPermissionExist(DoesPermissionExistUseCase.Params("ae607ebf-1604-4349-8ea6-87ad53cbc9f2")),
                    isInPast = !event.canJoin,
                    isFull = event.capacity ?: Int.MAX_VALUE <= event.participants.size
                ).copy(
                    event = event.copy(isUserParticipant = !isUserEventParticipant),
                    showingAddToCalendarDialog = !isUserEventParticipant
                )
            }
            .getOrNull()
            // on failure the action button becomes usable again
            ?: latestState.copy(actionButton = latestState.actionButton
                ?.copy(isEnabled = true, isLoading = false))

        // Refetches participants so that the count, the full check and the button match the
        // server. If that fetch fails, the locally computed state is kept.
        val updatedState = updateEventState(newState)
        updateState { updatedState }
    }

    private fun onParticipantsClick() {
        with(latestState()) {
            event?.let {
                sendEvent(PostItemEvent.OnParticipantsClick(eventId = it.id))
            }
        }
    }

    private fun onCancelParticipationDialogClose() {
        updateState {
            copy(isCancelParticipationDialogVisible = false)
        }
    }

    /**
     * Closes the dialog first. Since the dialog is only opened for participants, the following
     * call takes the leave path.
     */
    internal suspend fun onCancelParticipationDialogConfirm() {
        updateState {
            copy(isCancelParticipationDialogVisible = false)
        }
        changeUserEventParticipant()
    }

    private fun onAddToCalendarDialogDismiss() {
        updateState { copy(showingAddToCalendarDialog = false) }
    }

    /**
     * Reads state instead of latestState(). The dialog is closed whether or not an event exists
     * and whether saving succeeds. A missing address becomes an empty location string.
     */
    private suspend fun onAddToCalendarDialogConfirm() {
        with(state) {
            event?.let { event->
                SaveEventToCalendarUseCase.Params(
                    eventStart = event.startDate.toEpochMilliseconds(),
                    eventEnd = event.endDate.toEpochMilliseconds(),
                    eventTitle = this.title,
                    eventDescription = this.content,
                    eventLocation = event.address?.toString().orEmpty()
                ).let { params ->
                    saveEventToCalendar(params)
                }.onError {
                    // A save failure only produces a snackbar. The dialog is still closed below.
                    sendEvent(event = PostItemEvent.ShowSnackbar(it.getMessage()))
                }
            }
        }
        updateState {
            copy(showingAddToCalendarDialog = false)
        }
    }

}
