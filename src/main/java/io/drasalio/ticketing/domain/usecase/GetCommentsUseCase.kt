/*
 * Contract for loading one page of comment view items for a ticket, chosen by offset and count.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.presentation.comments.CommentViewItem
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetCommentsUseCase : UseCaseResult<GetCommentsUseCase.Params, PagingWrapper<CommentViewItem>> {
    data class Params(
        val ticketId: String,
        val offset: Int,
        val count: Int,
    )
}
