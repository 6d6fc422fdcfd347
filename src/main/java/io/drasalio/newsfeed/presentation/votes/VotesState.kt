/*
 * Holds a loading flag, optional error text, poll answers and expanded answer ids; the defaults
 * give an idle state with no error and no answers.
 */
package io.drasalio.newsfeed.presentation.votes

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.newsfeed.presentation.post.PollAnswer
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

internal data class VotesState(
    val loading: Boolean = false,
    val error: String? = null,
    val pollAnswers: PersistentList<PollAnswer> = persistentListOf(),
    val expandedAnswerIds: List<String> = emptyList()
) : VMState
