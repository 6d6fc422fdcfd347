package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Updates whether Airfob runs in the background.
 */
interface UpdateAirfobRunInBackgroundUseCase : UseCaseResult<Boolean, Unit>
