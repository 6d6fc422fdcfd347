/*
 * Loads a page of vendors for the current space and maps the result to service view items. The
 * space id is read from settings before the repository is called.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetVendorsListUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val settings: SettingsRepository
) : GetVendorsListUseCase {

  override suspend operator fun invoke(
      params: GetVendorsListUseCase.Params
  ): Result<List<ServiceViewItem>> {
    // Without a current space id the call fails with SpaceIdNotFound, and the repository is not
    // queried.
    val spaceId =
        settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

    return when (val res =
        servicesRepository.getVendors(params.category, params.count, params.offset, spaceId)) {
      is Result.Error -> {
        Result.Error(res.error, res.data?.toUIModel())
      }

      is Result.Success -> {
        Result.Success(res.data.toUIModel())
      }
    }
  }
}
