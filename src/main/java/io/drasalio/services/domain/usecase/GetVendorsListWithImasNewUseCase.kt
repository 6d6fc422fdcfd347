/*
 * Declares a vendor list use case with the same Params shape as GetVendorsListUseCase, returning
 * service view items.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetVendorsListWithImasNewUseCase: UseCaseResult<GetVendorsListWithImasNewUseCase.Params, List<ServiceViewItem>> {
  data class Params(
    val category: String?,
    val offset: Int,
    val count: Int
  )
}
