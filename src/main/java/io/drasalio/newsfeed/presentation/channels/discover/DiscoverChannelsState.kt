package io.drasalio.newsfeed.presentation.channels.discover

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode
import io.drasalio.shared.common.model.ErrorResult

/**
 * State for the discover-channels screen.
 *
 * @param isLoading Whether the channel list is currently being loaded.
 * @param searchQuery The current text typed into the search field.
 * @param followingMode The active following filter.
 * @param error Non-null when loading fails.
 * @param mandatoryDialogShown Whether the mandatory-channel dialog has already been shown.
 */
data class DiscoverChannelsState(
    val isLoading: Boolean = true,
    val searchQuery: String = "",
    val followingMode: ChannelFollowingMode = ChannelFollowingMode.ALL,
    val error: ErrorResult? = null,
    val mandatoryDialogShown: Boolean = false,
) : VMState
