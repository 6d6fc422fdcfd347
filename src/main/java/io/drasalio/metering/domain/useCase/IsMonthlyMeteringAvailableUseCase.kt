/*
 * Contract for a no-argument check that yields a Boolean result.
 */
package io.drasalio.metering.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsMonthlyMeteringAvailableUseCase : UseCaseResultNoParams<Boolean>
