/*
 * Loads a page of services for the currently selected space and converts it into view items. The
 * space id is read from settings first. Every field of Params is passed unchanged to the
 * repository's getServicesAll query. Both success and error results are mapped to UI models, so
 * the caller gets view items in either case.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetServicesListAllUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val settingsRepository: SettingsRepository,
    private val resources: AppResources
) : GetServicesListAllUseCase {

    override suspend operator fun invoke(params: GetServicesListAllUseCase.Params): Result<List<ServiceViewItem>> {

        // With no current space this returns SpaceIdNotFound at once, and no repository query
        // runs.
        val currentSpaceId = settingsRepository.currentSpaceId ?: return Result.Error(
            SpaceErrorResult.SpaceIdNotFound
        )


        return when (val serviceRespons = servicesRepository.getServicesAll(
            count = params.count,
            offset = params.offset,
            vendorId = params.vendorId,
            spaceId = currentSpaceId,
            isExclusive = params.isExclusive,
            sortByExclusive = params.sortByExclusive,
        )) {
            is Result.Success -> {
                Result.Success(serviceRespons.data.toUIModel(resources = resources))
            }

            is Result.Error -> {
                // An error may still carry data. Any such data is mapped too, so the caller can
                // show it next to the error. Null data stays null.
                val uiModel = serviceRespons.data?.toUIModel(resources = resources)
                Result.Error(error = serviceRespons.error, data = uiModel)
            }
        }
    }
}
