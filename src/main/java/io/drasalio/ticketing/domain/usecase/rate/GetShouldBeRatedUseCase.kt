/*
 * Contract for asking whether a ticket key may still be rated.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.shared.common.usecase.UseCaseResult

interface GetShouldBeRatedUseCase : UseCaseResult<String, Boolean>
