/*
 * Maps every argument, including null, to null, whatever its type.
 */
package io.drasalio.profile.presentation.profile

@Suppress("FunctionName")
object ProfileScreenProfileScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x1 : Function1<Any?, Any?> {
  override fun invoke(item: Any?): Nothing? {
    return null
  }
}
