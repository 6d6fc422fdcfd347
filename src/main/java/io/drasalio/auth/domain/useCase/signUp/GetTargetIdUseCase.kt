/*
 * Contract for reading the stored target id, with no parameters.
 */
package io.drasalio.auth.domain.useCase.signUp

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetTargetIdUseCase : UseCaseResultNoParams<String>
