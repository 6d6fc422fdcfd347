package io.drasalio.core.domain.airfob

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/** Starts the Airfob mobile card of the current space, when the space uses one. */
interface StartAirfobUseCase : UseCaseResultNoParams<Unit>
