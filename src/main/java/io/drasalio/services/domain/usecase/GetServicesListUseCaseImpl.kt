/*
 * Loads a page of services for the current space and turns the repository result into view items.
 * The space id is read from settings first, so without it the repository is never called.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetServicesListUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val settingsRepository: SettingsRepository
) : GetServicesListUseCase {

  override suspend operator fun invoke(
      params: GetServicesListUseCase.Params
  ): Result<List<ServiceViewItem>> {
    // A null space id returns SpaceIdNotFound at once, with no data attached.
    val spaceId =
        settingsRepository.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

    return when (val result = servicesRepository.getServices(
        params.serviceType,
        params.count,
        params.offset,
        spaceId, params.categoryId, vendorId = params.vendorId,
    )) {
      is Result.Error -> {
        // Errors keep their cause, and any partial data the repository returned is mapped too;
        // otherwise the data stays null.
        Result.Error(result.error, result.data?.toUIModel())
      }

      is Result.Success -> {
        Result.Success(result.data.toUIModel())
      }
    }
  }
}
