/*
 * A key function for comments that ignores its argument and always returns null.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.presentation.comments.CommentViewItem

private object NullItemKey : (CommentViewItem) -> Any? {
    override fun invoke(commentViewItem: CommentViewItem): Any? {
        return null
    }
}
