/*
 * Turns a per-item contentType function into an index lookup that returns contentType(items[i]),
 * which may be null.
 */
package io.drasalio.acs.presentation.secom

class DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x3(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
