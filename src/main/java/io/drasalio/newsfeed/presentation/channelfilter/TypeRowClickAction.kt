/*
 * Binds a callback to one fixed mode, producing a no-argument click action that passes that mode
 * to the callback each time it is invoked.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

internal class TypeRowClickAction(
    private val onTypeSelected: (ChannelFollowingMode) -> Unit,
    private val type: ChannelFollowingMode
) : () -> Unit {
    override fun invoke() = select()

    private fun select() {
        onTypeSelected(type)
    }
}
