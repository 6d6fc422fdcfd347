/*
 * Use case contract that takes a service id in Params and yields a ServiceViewItem.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetServiceByIdNewUseCase : UseCaseResult<GetServiceByIdNewUseCase.Params, ServiceViewItem> {
    data class Params(
        val id: String,
    )
}
