/*
 * Adapts a content type function for comments into a lookup by index, reading the comment at that
 * index from items.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.presentation.comments.CommentViewItem

private class ContentTypeAt(
    private val contentType: (CommentViewItem) -> Any?,
    private val items: List<CommentViewItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
