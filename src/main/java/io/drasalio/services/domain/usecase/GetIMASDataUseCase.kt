/*
 * Typed use-case contract that takes a String parameter and produces an IMASResponse result.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.services.data.model.IMASResponse
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetIMASDataUseCase : UseCaseResult<String, IMASResponse>
