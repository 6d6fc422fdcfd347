package io.drasalio.core.domain.useCase.core

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Prolongs the expiration data of the generated auth token
 */
interface ExtendTokenUseCase : UseCaseResultNoParams<Unit>
