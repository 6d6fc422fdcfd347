/*
 * Contract for opening the return instructions page, taking no parameters.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface OpenReturnUrlUseCase: UseCaseResultNoParams<Unit>
