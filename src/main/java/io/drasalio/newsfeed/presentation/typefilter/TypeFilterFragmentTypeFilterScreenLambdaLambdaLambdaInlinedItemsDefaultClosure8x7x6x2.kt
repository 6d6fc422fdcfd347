/*
 * Maps a list index to a key by passing items[index] to the stored key function.
 */
package io.drasalio.newsfeed.presentation.typefilter

class TypeFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x2(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
