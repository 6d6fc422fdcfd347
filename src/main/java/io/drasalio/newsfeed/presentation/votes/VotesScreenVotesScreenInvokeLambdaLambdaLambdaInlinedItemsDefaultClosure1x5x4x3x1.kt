package io.drasalio.newsfeed.presentation.votes

// Default content type of the answer list items: no content type.
object VotesScreenVotesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item gives all rows one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
