/*
 * Returns the key of the item at an index; an out-of-range index throws.
 */
package io.drasalio.newsfeed.presentation.votes

class VotesScreenVotesScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x2(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any = key(items[index])
}
