package io.drasalio.newsfeed.presentation.newsfeedList

// Default content type for lazy list items: none.
object NewsfeedListScreenNewsfeedListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x2x1x4x7x6x1 : (Any) -> Nothing? {

    /**
     * Returning null for every item gives all items one shared content type.
     */
    override fun invoke(content: Any): Nothing? {
        return null
    }

}
