/*
 * Ignores whatever item it receives and always returns null.
 */
package io.drasalio.acs.presentation.secom

object DoorAccessScreenDoorAccessScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x1x1x2x5x4x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
