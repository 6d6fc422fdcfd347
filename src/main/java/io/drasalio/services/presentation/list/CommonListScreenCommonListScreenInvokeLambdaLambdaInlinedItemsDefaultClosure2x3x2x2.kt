/*
 * Turns a lazy list position into the key that the key function gives for the item at that
 * position.
 */
package io.drasalio.services.presentation.list

class CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(position: Int): Any = key(items[position])
}
