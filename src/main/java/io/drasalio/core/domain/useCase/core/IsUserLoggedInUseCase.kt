/*
 * Contract for a check, taking no input, of whether a user is logged in.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsUserLoggedInUseCase : UseCaseResultNoParams<Boolean>
