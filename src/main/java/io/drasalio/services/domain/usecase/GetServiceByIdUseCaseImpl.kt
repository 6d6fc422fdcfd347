/*
 * Loads a service by id and keeps the first converted view item. It reports ServiceNotFound with
 * that id when the conversion yields none, and repository errors are returned as errors.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.extension.fold
import io.drasalio.shared.common.extension.map

class GetServiceByIdUseCaseImpl(private val servicesRepository: ServicesRepository) : GetServiceByIdUseCase {
    override suspend fun invoke(params: GetServiceByIdUseCase.Params): Result<ServiceViewItem> =
        servicesRepository.getServiceById(
            id = params.id
        ).map {
            // The conversion here takes no resources. An empty list becomes null, which the
            // success branch of fold below handles.
            it.toUIModel().firstOrNull()
        }.fold(
            success = {
                it?.let { item -> Result.Success(item) } ?: ServicesErrorResult.ServiceNotFound(params.id).run {
                    Result.Error(error = this)
                }
            },
            error = { Result.Error(it) }
        )
}
