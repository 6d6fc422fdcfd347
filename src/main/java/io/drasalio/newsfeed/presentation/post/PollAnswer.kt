/*
 * Immutable display model of one poll option, holding its percentage, selection flag and an
 * immutable list of voters.
 */
package io.drasalio.newsfeed.presentation.post

import kotlinx.collections.immutable.ImmutableList

data class PollAnswer(
    val id: String,
    val label: String,
    val percentage: Float,
    val isSelected: Boolean,
    val voters: ImmutableList<PollVoter>
)
