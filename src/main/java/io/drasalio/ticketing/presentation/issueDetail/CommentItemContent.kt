/*
 * Renders one row of a paged comment list. The item function looks up the comment at the given
 * index and, once it has loaded, draws it with image, attachment and local attachment click
 * handlers, each built from the same intent callback.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.IssueCommentItem

internal class CommentItemContent(
    private val items: LazyPagingItems<CommentViewItem>,
    private val onIntent: (IssueDetailIntent) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Reading through LazyPagingItems returns null while the item at this index is still a
        // placeholder that has not loaded, so nothing is drawn for that row.
        val comment = items[index]
        if (comment != null) {
            IssueCommentItem(
                modifier = Modifier.padding(bottom = SpacePadding.midSmall)
                    .padding(horizontal = SpacePadding.medium),
                comment = comment,
                onCommentImageClick = IssueDetailImageClickHandler(onIntent),
                onAttachmentClick = IssueDetailAttachmentClickHandler(onIntent),
                onLocalAttachmentClick = IssueDetailLocalAttachmentClickHandler(onIntent),
            )
        }
    }
}
