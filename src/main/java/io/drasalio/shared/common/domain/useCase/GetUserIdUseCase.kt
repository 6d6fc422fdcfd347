package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Returns the stored user ID.
 *
 */
interface GetUserIdUseCase : UseCaseResultNoParams<String>
