/*
 * Drives the comments screen for one post: applyIntent routes each intent from the view to a
 * handler, which calls a use case and writes the result into CommentsState through updateState.
 * One-off requests to the view, such as navigation or scrolling, go out through a buffered channel
 * exposed as vmEventFlow. OnAppear has to come first, because it stores the post id that loading
 * reads and the comment id used to scroll after each load. Opening a comment's options stores its
 * id in state, and reporting later reads that selection. The error field also carries the success
 * messages for delete and report.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.lifecycle.viewModelScope
import io.drasalio.android.core.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.comments.CommentItemIntentViewModel
import io.drasalio.core.presentation.comments.CommentItemViewModel
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.domain.usecase.commentPost.DeleteCommentUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.GetPostCommentsUseCase
import io.drasalio.newsfeed.domain.usecase.commentPost.LeaveCommentUseCase
import io.drasalio.newsfeed.domain.usecase.reportComment.ReportCommentUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CommentsFragmentViewModel(
    private val getCommentsUseCase: GetPostCommentsUseCase,
    internal val resources: AppResources,
    internal val createCommentsUseCase: LeaveCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    internal val settingsRepository: SettingsRepository,
    private val doesPermissionExist: DoesPermissionExistUseCase,
    private val getNewsfeedActions: GetNewsfeedActionsUseCase,
    private val reportCommentUseCase: ReportCommentUseCase,
    private val updateIntercomBottomPaddingUseCase: UpdateIntercomBottomPaddingUseCase,
    private val updateDixaLauncherBottomPaddingUseCase: UpdateDixaLauncherBottomPaddingUseCase,
    internal val getPersonUseCase: GetPersonUseCase,
) : BaseIntentViewModel<CommentsState, CommentsIntent>(CommentsState()) {

    /**
     * Id of the comment to scroll to, set on each OnAppear and checked again after every
     * successful load; null when the screen was not opened for a specific comment.
     */
    private var commentId: String? = null

    /**
     * With a BUFFERED channel, send suspends only once the buffer is full. receiveAsFlow hands
     * each event to a single collector, so an event is consumed once rather than replayed.
     */
    internal val vmEventChannel = Channel<CommentsListEvents>(Channel.BUFFERED)
    val vmEventFlow: Flow<CommentsListEvents> = vmEventChannel.receiveAsFlow()

    /**
     * Text edits and error dismissal change state in place; every other intent goes to a handler
     * that launches its own coroutine.
     */
    override suspend fun applyIntent(intent: CommentsIntent) {
        when (intent) {
            is CommentsIntent.OnAppear -> onAppear(intent.postId, intent.commentId)
            CommentsIntent.OnSendCommentClick -> sendComment()
            is CommentsIntent.OnCommentTextChange -> {
                updateState { copy(commentText = intent.text) }
            }
            is CommentsIntent.OnDeleteCommentClick -> deleteComment(intent.commentId, intent.postId)
            is CommentsIntent.OnReportCommentClick -> reportComment(intent.categoryId)
            CommentsIntent.DismissError -> {
                updateState { copy(error = null) }
            }
            is CommentsIntent.CommentBoxSizeChanged -> onCommentBoxSizeChanged(intent.height)
            CommentsIntent.OnDisappear -> onDisappear()
        }
    }

    /**
     * The post id is written to state before refreshComments runs, because the load reads
     * state.postId and stops early when it is null.
     */
    private fun onAppear(postId: String, commentId: String?) {
        updateState { copy(postId = postId) }
        this.commentId = commentId
        refreshComments()
        resolvePermissions()
    }

    // Resets the messenger launchers' bottom paddings
    private fun onDisappear() {
        // MainScope is not tied to this view model, so these reset calls are not cancelled when
        // viewModelScope is cancelled on clear.
        MainScope().launch {
            updateIntercomBottomPaddingUseCase(UpdateIntercomBottomPaddingUseCase.Params.Clear)
        }
        MainScope().launch {
            updateDixaLauncherBottomPaddingUseCase(0)
        }
    }

    /**
     * The Intercom padding adds the padding_24dp dimension to the box height, while Dixa gets the
     * raw height. For example, with a height of 120 and a dimension of 24, Intercom gets 144 and
     * Dixa gets 120.
     */
    internal suspend fun onCommentBoxSizeChanged(height: Int) {
        launchVM {
            updateIntercomBottomPaddingUseCase(
                UpdateIntercomBottomPaddingUseCase.Params.Custom(height + resources.getDimen(R.dimen.padding_24dp))
            )
        }
        launchVM {
            updateDixaLauncherBottomPaddingUseCase(height)
        }
    }

    internal fun resolvePermissions() {
        viewModelScope.launch {
            // On error, canSendComment keeps its previous value.
            when (val result = getNewsfeedActions()) {
                is Result.Success -> {
                    updateState {
                        copy(
                            canSendComment = result.data.canCreateComment,
                        )
                    }
                }
                is Result.Error -> Unit
            }
        }
    }

    private fun handleCommentDeeplink() {
        // Only CommentItemViewModel entries are compared against the stored id. Other items yield
        // null for the id and do not match a non-null target. The index refers to state.comments
        // as just sorted, so the scroll position matches the list the view shows.
        val position = state.comments.indexOfFirst { item ->
            (item as? CommentItemViewModel)?.comment?.id == commentId
        }
        // indexOfFirst returns -1 when nothing matches, and then no scroll event is sent.
        if (position != -1) {
            viewModelScope.launch {
                vmEventChannel.send(
                    CommentsListEvents.OnScrollToCommentPosition(position)
                )
            }
        }
    }

    /**
     * The optional comment is merged into the fetched list only when no fetched entry has the same
     * id, so a freshly posted comment shows even if the server list lacks it. For example, with
     * fetched ids a and b, a comment with id c gives a, b, c before sorting, while a comment with
     * id b leaves the list unchanged.
     */
    internal fun refreshComments(
        comment: CommentViewItem? = null
    ) {
        // isLoading is set before the coroutine starts, so the view shows loading at once.
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            val postId = state.postId ?: return@launch
            when (val commentsResult = getCommentsUseCase.getCommentsList(postId, 100)) {
                is Result.Success -> {
                    val currentList = commentsResult.data.toMutableList()
                    if (comment != null && currentList.none { it.id == comment.id }) {
                        currentList.add(comment)
                    }
                    // Sorting runs after the merge, so an added comment takes its ordered place
                    // instead of staying at the end.
                    val comments = currentList.sortedWith(
                        CommentsFragmentViewModelRefreshCommentsInvokeSuspendInlinedSortedByDescendingClosure2x1()
                    )
                        .map { entity ->
                            CommentItemIntentViewModel(
                                entity,
                                settingsRepository,
                                doesPermissionExist,
                                0,
                                CommentsFragmentViewModelRefreshCommentsListClosure2x2x1(this@CommentsFragmentViewModel),
                                CommentsFragmentViewModelRefreshCommentsListClosure2x2x2(this@CommentsFragmentViewModel),
                                CommentsFragmentViewModelRefreshCommentsListClosure2x2x3(this@CommentsFragmentViewModel)
                            )
                        }
                    updateState {
                        copy(
                            isLoading = false,
                            comments = comments.toImmutableList()
                        )
                    }
                    // Runs after the new list is in state, because it searches state.comments.
                    handleCommentDeeplink()
                }
                is Result.Error -> {
                    updateState {
                        copy(isLoading = false, error = commentsResult.error.getMessage())
                    }
                }
            }
        }
    }

    private fun sendComment() {
        // The text is read before launching, so the block gets the text as it was at the moment of
        // the click.
        val commentText = state.commentText
        viewModelScope.launch(
            block = CommentsFragmentViewModelSendCommentClosure(commentText, this)
        )
    }

    internal fun onAuthorClick(authorId: String) {
        viewModelScope.launch {
            vmEventChannel.send(CommentsListEvents.OnAuthorClick(authorId))
        }
    }

    internal fun opOptionsClick(commentId: String) {
        // The selection is stored before the options event goes out, so a report chosen from those
        // options can find it.
        updateState {
            copy(selectedCommentId = commentId)
        }
        viewModelScope.launch {
            vmEventChannel.send(CommentsListEvents.OpCommentOptionsClick(commentId))
        }
    }

    private fun deleteComment(commentId: String, postId: String) {
        viewModelScope.launch {
            when (val result = deleteCommentUseCase.deleteComment(commentId, postId)) {
                is Result.Success -> {
                    // The comment is removed locally, without a reload. The confirmation text goes
                    // through the error field, and the selection is cleared only on success.
                    handleDeleteComment(commentId)
                    updateState {
                        copy(
                            error = resources.getString(R.string.title_comment_deleted),
                            selectedCommentId = null
                        )
                    }
                }
                is Result.Error -> {
                    updateState { copy(error = result.error.getMessage()) }
                }
            }
        }
    }

    private fun reportComment(categoryId: String) {
        viewModelScope.launch {
            // Reporting needs a selected comment, and the request silently does nothing when none
            // is selected.
            val selectedCommentId = state.selectedCommentId ?: return@launch
            when (val result = reportCommentUseCase.reportComment(categoryId, selectedCommentId)) {
                is Result.Success -> {
                    updateState {
                        copy(error = resources.getString(R.string.title_comment_reported_ok))
                    }
                }
                is Result.Error -> {
                    updateState { copy(error = result.error.getMessage()) }
                }
            }
            // Runs after either outcome, so a failed report also clears the selection.
            updateState { copy(selectedCommentId = null) }
        }
    }

    private fun handleDeleteComment(commentId: String?) {
        // Removes every entry whose comment id equals the given id.
        updateState {
            copy(
                comments = state.comments.filter { it.comment.id != commentId }
                    .toImmutableList()
            )
        }
    }

    internal fun onZoomClick(url: String) = Unit

    sealed class CommentsListEvents {
        // Events from VM to view
        class OnAuthorClick(val id: String) : CommentsListEvents()
        class OpCommentOptionsClick(val id: String) : CommentsListEvents()
        class OnCommentedSuccess(val id: String) : CommentsListEvents()
        class OnScrollToCommentPosition(val index: Int) : CommentsListEvents()
    }
}
