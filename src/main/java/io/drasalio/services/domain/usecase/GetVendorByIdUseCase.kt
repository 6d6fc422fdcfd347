/*
 * Declares the use case that fetches one vendor by its id and yields a VendorViewItem.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.VendorViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetVendorByIdUseCase: UseCaseResult<GetVendorByIdUseCase.Params, VendorViewItem> {
  data class Params(
    val vendorId: String
  )}
