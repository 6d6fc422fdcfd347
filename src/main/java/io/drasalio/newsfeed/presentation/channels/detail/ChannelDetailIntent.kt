/*
 * Lists the user actions and screen events that the channel detail view model accepts, each one a
 * stateless singleton object.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import io.drasalio.core.presentation.base.viewmodel.VMIntent

/**
 * Being sealed, it lets handlers match every intent exhaustively in a when expression.
 */
sealed interface ChannelDetailIntent : VMIntent {
    data object Appeared : ChannelDetailIntent
    data object Refresh : ChannelDetailIntent
    data object SubscribeClick : ChannelDetailIntent
    data object NotifyClick : ChannelDetailIntent
    data object DismissError : ChannelDetailIntent
    data object DismissMandatoryDialog : ChannelDetailIntent
}
