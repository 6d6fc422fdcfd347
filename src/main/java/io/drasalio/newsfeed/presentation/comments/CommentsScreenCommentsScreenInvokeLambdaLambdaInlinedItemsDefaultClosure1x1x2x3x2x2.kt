/*
 * Turns a list position into a key by applying key to the item there. A position outside the list
 * throws.
 */
package io.drasalio.newsfeed.presentation.comments

class CommentsScreenCommentsScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x1x2x3x2x2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
