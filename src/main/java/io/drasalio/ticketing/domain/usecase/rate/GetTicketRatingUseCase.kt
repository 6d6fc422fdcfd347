/*
 * Contract for loading a ticket's ratings as a list.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.ticketing.domain.model.Rating

interface GetTicketRatingUseCase : UseCaseResult<String, List<Rating>>
