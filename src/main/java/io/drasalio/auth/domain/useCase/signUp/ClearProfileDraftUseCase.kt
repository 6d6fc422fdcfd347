/*
 * Use case with no parameters whose Result carries Unit.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface ClearProfileDraftUseCase : UseCaseResultNoParams<Unit>
