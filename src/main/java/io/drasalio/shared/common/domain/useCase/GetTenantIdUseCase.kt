package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Returns the stored tenant ID.
 *
 */
interface GetTenantIdUseCase : UseCaseResultNoParams<String>
