/*
 * Fetches a single vendor from the repository and maps it to a view item. Unlike the list use
 * cases, it needs no space id from settings.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.VendorViewItem
import io.drasalio.shared.common.model.Result

class GetVendorByIdUseCaseImpl(
    private val servicesRepository: ServicesRepository
) : GetVendorByIdUseCase {

  override suspend fun invoke(
      params: GetVendorByIdUseCase.Params
  ): Result<VendorViewItem> {

    return when (val result = servicesRepository.getVendorById(params.vendorId)) {
      is Result.Error -> {
        // On error the cause is kept, and any data sent along is mapped; it is null if absent.
        Result.Error(result.error, result.data?.toUIModel())
      }

      is Result.Success -> {
        Result.Success(result.data.toUIModel())
      }

    }
  }
}
