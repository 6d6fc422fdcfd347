package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Activates the given card.
 */
interface ActivateAirfobCardUseCase : UseCaseResult<AcsVirtualCard, Unit>
