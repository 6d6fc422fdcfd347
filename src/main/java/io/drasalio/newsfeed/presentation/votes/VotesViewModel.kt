/*
 * Loads the vote answers of one poll post and tracks which answers are expanded. Each change
 * arrives as an intent through applyIntent. The first OnAppear fetches the post through
 * getPostUseCase and puts either pollAnswers or an error into state. DismissError clears that
 * error. A voter click sends a one-off navigation event to the screen through vmEventFlow. An
 * expand click adds or removes the answer's id in expandedAnswerIds. Every state change goes
 * through the base class's updateState.
 */
package io.drasalio.newsfeed.presentation.votes

import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.toPollAnswer
import io.drasalio.shared.common.model.Result
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow

internal class VotesViewModel(
    private val getPostUseCase: GetPostUseCase,
) : BaseIntentViewModel<VotesState, VotesIntent>(
    initialState = VotesState(),
) {
    /**
     * Set before the load starts, so any repeated OnAppear skips initialize and the post is
     * fetched at most once per ViewModel.
     */
    private var hasAppeared = false

    /**
     * A buffered channel lets send return without waiting for a collector until the buffer fills.
     * With receiveAsFlow, each event reaches only one collector.
     */
    private val vmEventChannel = Channel<VotesEvent>(Channel.BUFFERED)
    val vmEventFlow: Flow<VotesEvent> = vmEventChannel.receiveAsFlow()

    override suspend fun applyIntent(intent: VotesIntent) {
        when (intent) {
            is VotesIntent.OnAppear -> {
                if (!hasAppeared) {
                    hasAppeared = true
                    initialize(intent.postId)
                }
            }

            is VotesIntent.DismissError -> updateState { it.copy(error = null) }

            is VotesIntent.OnVoterClick -> vmEventChannel.send(
                VotesEvent.OpenUserDetail(userId = intent.voter.id),
            )

            is VotesIntent.OnExpandAnswerClick -> {
                toggleExpanded(intent.answer)
            }
        }
    }

    private suspend fun initialize(postId: String) {
        updateState { it.copy(loading = true) }
        when (val result = getPostUseCase.getPostById(postId)) {
            is Result.Success -> {
                updateState {
                    // A post that is not a PollPostViewItem, or whose pollVotes is null, gives an
                    // empty answer list instead of an error.
                    val answers = (result.data as? PollPostViewItem)
                        ?.pollVotes
                        ?.map { it.toPollAnswer() }
                        ?.toPersistentList()
                        ?: persistentListOf()
                    it.copy(
                        pollAnswers = answers,
                        loading = false,
                    )
                }
            }

            is Result.Error -> {
                // Both result branches reset loading, so the spinner ends whether the fetch
                // succeeds or fails.
                updateState { it.copy(error = result.error.getMessage(), loading = false) }
            }
        }
    }

    private fun toggleExpanded(answer: PollAnswer) {
        // The branch is chosen from the current state, so a second click on an expanded answer
        // collapses it. filter removes every copy of the id.
        if (state.expandedAnswerIds.contains(answer.id)) {
            updateState {
                it.copy(
                    expandedAnswerIds = it.expandedAnswerIds.filter { id ->
                        id != answer.id
                    },
                )
            }
        } else {
            updateState {
                it.copy(
                    expandedAnswerIds = it.expandedAnswerIds + answer.id,
                )
            }
        }
    }
}
