/*
 * Defines the contract for fetching one page of document view items by category, order, offset and
 * count, wrapped for paging.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.domain.model.DocumentViewItem
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetDocumentsUseCase :
    UseCaseResult<GetDocumentsUseCase.Params, PagingWrapper<DocumentViewItem>> {
    data class Params(
        val category: String?,
        val order: String,
        val offset: Int,
        val count: Int,
    )
}
