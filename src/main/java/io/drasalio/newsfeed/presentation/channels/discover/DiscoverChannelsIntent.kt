/*
 * Defines the closed set of events the discover-channels screen sends to its view model; because
 * the interface is sealed, a when over it can be exhaustive.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

sealed interface DiscoverChannelsIntent : VMIntent {
    /**
     * Each value class wraps one property, but it is boxed whenever it is passed as
     * DiscoverChannelsIntent.
     */
    @JvmInline
    value class OnSearch(val text: String) : DiscoverChannelsIntent

    @JvmInline
    value class OnFollowingMode(val mode: ChannelFollowingMode) : DiscoverChannelsIntent

    @JvmInline
    value class Subscribe(val channel: Channel) : DiscoverChannelsIntent

    @JvmInline
    value class Unsubscribe(val channel: Channel) : DiscoverChannelsIntent

    data object Appeared : DiscoverChannelsIntent

    data object Refresh : DiscoverChannelsIntent

    data object DismissError : DiscoverChannelsIntent

    object DismissMandatoryDialog : DiscoverChannelsIntent
}
