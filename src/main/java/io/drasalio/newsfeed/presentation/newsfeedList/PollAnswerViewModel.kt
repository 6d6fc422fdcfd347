/*
 * Backs one poll answer row: it formats the answer's share of votes, holds its voted state and
 * forwards taps to answerClick while the user has not yet answered the poll.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.android.core.R
import io.drasalio.core.extensions.invert
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import kotlinx.coroutines.flow.MutableStateFlow

class PollAnswerViewModel(
    val pollId: String,
    val item: AnswerViewItem,
    val votersViewModel: ParticipantsPreviewViewModel,
    appResources: AppResources,
    var userAnsweredThisPoll: Boolean,
    private val answerClick: (answerItem: AnswerViewItem) -> Unit
) : BaseItemViewModel() {

    override val id: Int = item.id.hashCode()
    override val layout: Int = io.drasalio.android.newsfeed.R.layout.item_poll_answer

    /**
     * Evaluated once at construction, so a later voter list update does not change it.
     */
    val hasAnyVoters = votersViewModel.items.isNotEmpty()

    // A zero percentile is replaced by a tiny non-zero value
    val floatPercents = if (item.votesPercentile == 0F) 0.000001F else item.votesPercentile
    /**
     * The percentile is a fraction, so 0.456 becomes 45 after toInt truncates.
     */
    val votesPercentsText = appResources.getString(
        R.string.template_percents,
        (item.votesPercentile * 100).toInt()
    )

    val isVoted = MutableStateFlow(item.isVoted)

    val onVoteClick = {
        if (!userAnsweredThisPoll) {
            isVoted.invert()
            // Copies the flow's new value into item so answerClick receives the state the view
            // shows.
            item.isVoted = isVoted.value
            answerClick.invoke(item)
        }
    }
}
