/*
 * Defines the four intents that ChannelFilterViewModel handles: SelectType and Appeared carry an
 * optional mode, where null falls back to ChannelFollowingMode.default, while OnApply and
 * DismissTypeSelected carry no data.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

sealed interface ChannelFilterIntent : VMIntent {
    data class SelectType(val type: ChannelFollowingMode?) : ChannelFilterIntent

    data class Appeared(val type: ChannelFollowingMode?) : ChannelFilterIntent

    data object OnApply : ChannelFilterIntent

    data object DismissTypeSelected : ChannelFilterIntent
}
