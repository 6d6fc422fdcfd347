/*
 * Looks up the item at an index and returns its contentType result, which may be null.
 */
package io.drasalio.newsfeed.presentation.votes

class VotesScreenVotesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
