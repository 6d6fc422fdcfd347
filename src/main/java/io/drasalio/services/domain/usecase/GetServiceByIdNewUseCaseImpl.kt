package io.drasalio.services.domain.usecase

import io.drasalio.core.domain.errors.ServicesErrorResult
import io.drasalio.core.resources.AppResources
import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.data.model.toUIModel
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.model.Result

class GetServiceByIdNewUseCaseImpl(
    private val servicesRepository: ServicesRepository,
    private val resources: AppResources
) : GetServiceByIdNewUseCase {
    /**
     * Same flow as GetServiceByIdUseCaseImpl, but the conversion needs AppResources.
     */
    override suspend fun invoke(params: GetServiceByIdNewUseCase.Params): Result<ServiceViewItem> =
        servicesRepository.getServiceByIdNew(
            id = params.id
        ).map {
            // Only the first converted item is kept, so extra items are dropped and an empty list
            // yields null.
            it.toUIModel(resources).firstOrNull()
        }.fold(
            onSuccess = {
                it?.run(Result.Companion::Success) ?: ServicesErrorResult.ServiceNotFound(params.id).run {
                    Result.Error(error = this)
                }
            },
            onFailure = Result.Companion::Error
        )
}
