/*
 * Contract for marking a ticket key as one that should not be rated.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.shared.common.usecase.UseCaseResult

interface DoNotRateTicketUseCase : UseCaseResult<String, Unit>
