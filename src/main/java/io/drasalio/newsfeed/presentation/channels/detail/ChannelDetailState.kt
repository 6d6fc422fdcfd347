/*
 * Holds the channel detail screen state: two loading flags, the loaded channel, separate ordinary
 * and critical error slots, and whether the mandatory dialog is shown, all empty or false by
 * default.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.shared.common.model.ErrorResult

data class ChannelDetailState(
    val isLoading: Boolean = false,
    val isNotificationsLoading: Boolean = false,
    val channel: Channel? = null,
    val error: ErrorResult? = null,
    val criticalError: ErrorResult? = null,
    val mandatoryDialogShown: Boolean = false
) : VMState
