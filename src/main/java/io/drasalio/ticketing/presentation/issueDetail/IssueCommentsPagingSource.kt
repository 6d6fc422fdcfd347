/*
 * Wraps the ticket comment provider in the offset-based paging source base class, passing it as
 * that class's provider.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.presentation.paging.BasePagingSourceOffset

internal class IssueCommentsPagingSource(
    issuesPagingProvider: IssueCommentsPagingProvider,
) : BasePagingSourceOffset<CommentViewItem>(
    provider = issuesPagingProvider,
)
