/*
 * Declares the vendor list use case, whose Params hold an optional category plus an offset and
 * count for paging.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetVendorsListUseCase: UseCaseResult<GetVendorsListUseCase.Params, List<ServiceViewItem>> {
  data class Params(
    val category: String?,
    val offset: Int,
    val count: Int
  )
}
