/*
 * Contract returning a session token string as a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

public interface GetNewSessionTokenUseCase : UseCaseResultNoParams<String>
