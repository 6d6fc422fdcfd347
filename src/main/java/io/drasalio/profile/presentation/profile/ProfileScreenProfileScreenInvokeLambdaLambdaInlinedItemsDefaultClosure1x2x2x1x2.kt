/*
 * Gives the key for a list index by applying key to items at that index.
 */
package io.drasalio.profile.presentation.profile

@Suppress("FunctionName")
class ProfileScreenProfileScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x2(
  private val key: (Any?) -> Any,
  private val items: List<Any>,
) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any {
    return key(items[it])
  }
}
