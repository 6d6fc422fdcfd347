/*
 * Parameterless use case yielding a Unit result, called before every sign-in.
 */
package io.drasalio.auth.domain.useCase.signIn

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface UpdateFCMTokenUseCase : UseCaseResultNoParams<Unit>
