package io.drasalio.core.domain.airfob

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/** Stops the Airfob mobile card. */
interface StopAirfobUseCase : UseCaseResultNoParams<Unit>
