/*
 * Loads one service by id and converts it to a view item with the help of app resources. The
 * result is mapped to the first converted item. Fold then turns a missing item into
 * ServiceNotFound and keeps repository errors as errors.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.fold
import io.drasalio.shared.common.extension.map

class GetServiceByIdNewUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val resources: AppResources
) : GetServiceByIdNewUseCase {
    override suspend fun invoke(params: GetServiceByIdNewUseCase.Params): Result<ServiceViewItem> =
        servicesRepository.getServiceByIdNew(
            id = params.id
        ).map {
            // firstOrNull keeps an empty conversion inside the success branch as null, so fold can
            // report it together with the requested id.
            it.toUIModel(resources).firstOrNull()
        }.fold(
            success = {
                it?.let { item -> Result.Success(item) } ?: ServicesErrorResult.ServiceNotFound(params.id).run {
                    Result.Error(error = this)
                }
            },
            error = { Result.Error(it) }
        )
}
