/*
 * Updates messenger user info, taking no parameters and returning Result<Unit>.
 */
package io.drasalio.core.domain.useCase.messenger

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface UpdateMessengerUserInfoUseCase : UseCaseResultNoParams<Unit>
