/*
 * Declares a use case that returns service view items for an optional vendor, paged by offset and
 * count, with isExclusive defaulting to false.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetServicesListForVendorIdUseCase :
    UseCaseResult<GetServicesListForVendorIdUseCase.Params, List<ServiceViewItem>> {

    data class Params(
        val offset: Int,
        val count: Int,
        val vendorId: String?,
        val isExclusive: Boolean? = false
    )
}
