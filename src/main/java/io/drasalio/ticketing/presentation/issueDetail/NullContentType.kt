/*
 * A content type function that returns null for every item, whatever its type.
 */
package io.drasalio.ticketing.presentation.issueDetail

private object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
