/*
 * Contract for a use case that takes a vendor id and returns a Boolean result.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface IsImasEnabledUseCase : UseCaseResult<IsImasEnabledUseCase.Params, Boolean> {
    data class Params(val vendorId: String)
}
