/*
 * Turns a key function for comments into a key lookup by index, reading the comment at that index
 * from items.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.presentation.comments.CommentViewItem

private class ItemKeyAt(
    private val key: (CommentViewItem) -> Any,
    private val items: List<CommentViewItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
