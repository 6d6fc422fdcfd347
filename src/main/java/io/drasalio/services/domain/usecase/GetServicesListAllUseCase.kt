/*
 * Declares a use case that takes paging, exclusivity, sort and vendor options and returns a result
 * holding a list of service view items.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetServicesListAllUseCase : UseCaseResult<GetServicesListAllUseCase.Params, List<ServiceViewItem>> {

    data class Params(
        val offset: Int,
        val count: Int,
        val isExclusive: Boolean? = null,
        val sortByExclusive: Boolean = false,
        val vendorId: String? = null
    )
}
