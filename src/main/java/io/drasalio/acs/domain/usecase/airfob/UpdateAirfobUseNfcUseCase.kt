package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.shared.common.usecase.UseCaseResult

/**
 * Update Airfob to run with Nfc
 */
interface UpdateAirfobUseNfcUseCase : UseCaseResult<Boolean, Unit>
