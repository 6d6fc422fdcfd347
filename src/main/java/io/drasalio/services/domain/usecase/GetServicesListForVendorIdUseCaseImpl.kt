/*
 * Loads a page of services for one vendor within the current space and converts it into view
 * items. The space id is read from settings first, and the call fails with SpaceIdNotFound when
 * none is set. It reuses the repository's getServicesAll query with the vendor filter and does not
 * pass sortByExclusive, so the repository's own value for it applies.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetServicesListForVendorIdUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val settingsRepository: SettingsRepository,
    private val resources: AppResources
) :
    GetServicesListForVendorIdUseCase {

    override suspend operator fun invoke(params: GetServicesListForVendorIdUseCase.Params): Result<List<ServiceViewItem>> {
        val currentSpaceId = settingsRepository.currentSpaceId ?: return Result.Error(
            SpaceErrorResult.SpaceIdNotFound
        )

        // A null vendorId is passed through as null, so whether that widens the query depends on
        // the repository.
        return when (val serviceRespons = servicesRepository.getServicesAll(
            count = params.count,
            offset = params.offset,
            vendorId = params.vendorId,
            spaceId = currentSpaceId,
            isExclusive = params.isExclusive,
        )) {
            is Result.Success -> {
                Result.Success(serviceRespons.data.toUIModel(resources = resources))
            }

            is Result.Error -> {
                // Any data carried by an error is mapped too, so the error result can still hold
                // view items. Null data stays null.
                val uiModel = serviceRespons.data?.toUIModel(resources = resources)
                Result.Error(error = serviceRespons.error, data = uiModel)
            }
        }
    }
}
