package io.drasalio.services.presentation.list

/**
 * Default content type of a lazy list item: none.
 */
object CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
