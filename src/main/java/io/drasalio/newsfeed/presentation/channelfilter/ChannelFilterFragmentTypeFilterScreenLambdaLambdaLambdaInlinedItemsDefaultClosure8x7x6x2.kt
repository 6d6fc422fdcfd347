/*
 * Turns a list position into a key by applying key to the item at that position.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

class ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x2(
    private val key: (Any) -> Any,
    private val items: List<ChannelFollowingMode>
) : (Int) -> Any {
    /**
     * An out-of-range index throws IndexOutOfBoundsException before key is called.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
