package io.drasalio.newsfeed.presentation.channelfilter

/** Default content type for the type list items: none. */
object ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x1 : (Any?) -> Nothing? {
    /**
     * Always returns null, so every type row has the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
