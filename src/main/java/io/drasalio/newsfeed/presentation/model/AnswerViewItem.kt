/*
 * Serializable display state for one poll answer, whose vote flag, percentile and voters can
 * change after construction.
 */
package io.drasalio.newsfeed.presentation.model

import kotlinx.serialization.Serializable

@Serializable
class AnswerViewItem(
    val id: String,
    val answer: String,
    var isVoted: Boolean,
    var votesPercentile: Float,
    var voters: List<VoterViewItem>,
)
