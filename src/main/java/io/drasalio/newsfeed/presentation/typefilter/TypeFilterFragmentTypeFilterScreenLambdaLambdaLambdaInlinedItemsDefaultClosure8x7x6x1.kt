package io.drasalio.newsfeed.presentation.typefilter

// Default content type: no item declares one.
object TypeFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item means all rows share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
