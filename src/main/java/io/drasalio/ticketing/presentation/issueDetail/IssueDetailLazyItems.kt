/*
 * Adds the issue detail's rows to a lazy list scope in a fixed order: the head, an image carousel
 * only when there are image URLs, the description, the attachments, the paged server comments and
 * then the locally sent comments. Every click goes up as an IssueDetailIntent through small
 * handler objects built on onIntent. Nothing is added while state.issue is null.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import io.drasalio.android.ticketing.R
import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.ticketing.presentation.components.IssueCategoryTag
import io.drasalio.ticketing.presentation.components.IssueCommentItem
import io.drasalio.ticketing.presentation.components.IssueStateTag

/**
 * The issue detail's list: the issue's head (number, subject, state, category, rating), its images,
 * description and attachments, then its comments (paged) and the comments sent from this screen.
 */
internal fun LazyListScope.issueDetailLazyItems(
    comments: LazyPagingItems<CommentViewItem>,
    state: IssueDetailState,
    onIntent: (IssueDetailIntent) -> Unit,
) {
    // Returning early leaves the scope with no items, so the comments also wait for the issue even
    // if they have already loaded.
    val issue = state.issue ?: return
    item {
        Column(
            modifier = Modifier.padding(SpacePadding.medium),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.XXSmall),
        ) {
            // Number and date are joined with two spaces outside the string resource, e.g. the
            // number template filled with 42, then two spaces, then the date.
            Text(
                text = stringResource(R.string.template_ticket_number, issue.number.toString()) + "  " + issue.date,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(text = issue.subject, style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
                IssueStateTag(status = issue.status)
                // The category is read from state, not from the issue; the tag is left out when it
                // is null.
                state.issueCategory?.let { IssueCategoryTag(issueCategory = it) }
            }
            // The rating line appears only when state carries a rating.
            state.issueRating?.let {
                Text(text = stringResource(R.string.template_ticket_rating, it), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    // Leaving the item out keeps an empty carousel from taking up padded space.
    if (issue.uploadImageUrls.isNotEmpty()) {
        item {
            IssueDetailImageCarrousel(
                urls = issue.uploadImageUrls,
                onImageClick = IssueDetailGalleryImageClickHandler(onIntent),
                modifier = Modifier.fillMaxWidth().padding(SpacePadding.medium),
            )
        }
    }
    // IssueDetailDescriptionItem returns a composable lambda, which is invoked here with the item
    // scope.
    item { IssueDetailDescriptionItem(state)(this) }
    item { IssueDetailAttachmentsItem(state, onIntent)(this) }
    // Keys come from the comment id so that row state follows a comment when pages shift; for
    // positions not loaded yet, paging supplies its own placeholder key.
    items(count = comments.itemCount, key = comments.itemKey { it.id }) { index ->
        CommentItemContent(comments, onIntent)(this, index)
    }
    // Local comments have no key, so they are tracked by position and always come after every
    // paged comment.
    items(count = state.localComments.size) { index ->
        IssueCommentItem(
            comment = state.localComments[index],
            onCommentImageClick = IssueDetailImageClickHandler(onIntent),
            modifier = Modifier.padding(bottom = SpacePadding.midSmall).padding(horizontal = SpacePadding.medium),
            onAttachmentClick = IssueDetailAttachmentClickHandler(onIntent),
            onLocalAttachmentClick = IssueDetailLocalAttachmentClickHandler(onIntent),
        )
    }
}
