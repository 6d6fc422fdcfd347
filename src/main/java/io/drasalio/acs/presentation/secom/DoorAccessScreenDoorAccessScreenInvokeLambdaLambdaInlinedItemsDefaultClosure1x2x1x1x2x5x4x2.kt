/*
 * Turns a per-item key function into an index lookup: index i yields key(items[i]), and an index
 * out of range throws.
 */
package io.drasalio.acs.presentation.secom

class DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x2(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
