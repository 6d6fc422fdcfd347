/*
 * Contract for a parameterless check of whether a card reader integration is on.
 */
package io.drasalio.services.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsAccessyOnUseCase : UseCaseResultNoParams<Boolean>
