/*
 * Declares a use case for a paged service list that can be narrowed by service type, vendor and a
 * list of category ids.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetServicesListUseCase : UseCaseResult<GetServicesListUseCase.Params, List<ServiceViewItem>> {

    data class Params(
        val serviceType: String? = null,
        val offset: Int,
        val count: Int,
        val vendorId: String? = null,
        val categoryId: List<String>? = null
    )
}
