/*
 * Turns a list position into a content type by applying contentType to the item at that position;
 * a null result is returned unchanged.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

class ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x3(
    private val contentType: (ChannelFollowingMode) -> Any?,
    private val items: List<ChannelFollowingMode>
) : (Int) -> Any? {
    /**
     * With two items, index 1 reads items[1] and index 2 throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
