/*
 * Removes an Airfob card, identified by the id wrapped in Params.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.shared.common.usecase.UseCaseResult

interface RemoveAirfobCardUseCase : UseCaseResult<RemoveAirfobCardUseCase.Params, Unit> {
    data class Params(val cardId: String)
}
