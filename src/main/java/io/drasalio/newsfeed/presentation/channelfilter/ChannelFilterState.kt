package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of channel filter.
 * @param states List of type available for selection
 * @param typeSelected Type filter selected
 */
data class ChannelFilterState(
    val states: ImmutableList<ChannelFollowingMode> = persistentListOf(
        ChannelFollowingMode.ALL,
        ChannelFollowingMode.FOLLOWING,
        ChannelFollowingMode.NOT_FOLLOWING
    ),
    val typeSelected: ChannelFollowingMode = ChannelFollowingMode.default,
    val clickedType: ChannelFollowingMode? = null
) : VMState
