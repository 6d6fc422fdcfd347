/*
 * Fetches one ticket's comments page by page by forwarding each offset-and-count request to the
 * comments use case and returning its result as is.
 */
package io.drasalio.ticketing.presentation.issueDetail

import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.core.presentation.paging.BasePagingProvider
import io.drasalio.core.presentation.paging.PagingParams
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.domain.usecase.GetCommentsUseCase

internal class IssueCommentsPagingProvider(
    private val ticketId: String,
    private val getComments: GetCommentsUseCase,
) : BasePagingProvider<CommentViewItem> {
    /**
     * Offset and count pass through unchanged, and ticketId is fixed per instance, so one provider
     * only ever serves one ticket.
     */
    override suspend fun fetchData(paging: PagingParams): Result<PagingWrapper<CommentViewItem>> {
        return getComments.invoke(
            GetCommentsUseCase.Params(
                ticketId,
                paging.offset,
                paging.count,
            ),
        )
    }
}
