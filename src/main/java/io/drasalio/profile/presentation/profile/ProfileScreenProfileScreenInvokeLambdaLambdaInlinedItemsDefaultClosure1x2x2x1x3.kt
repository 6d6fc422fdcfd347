/*
 * Gives the content type for a list index by applying contentType to items at that index; null
 * passes through.
 */
package io.drasalio.profile.presentation.profile

@Suppress("FunctionName")
class ProfileScreenProfileScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x3(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any>,
) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? {
    return contentType(items[it])
  }
}
