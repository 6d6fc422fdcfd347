/*
 * Maps a list index to a content type by passing items[index] to the stored contentType function.
 */
package io.drasalio.newsfeed.presentation.typefilter

class TypeFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x3(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
