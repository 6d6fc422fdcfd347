/*
 * Turns a lazy list index into the content type that the given function assigns to that item. An
 * index out of range throws.
 */
package io.drasalio.services.presentation.list

class CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
