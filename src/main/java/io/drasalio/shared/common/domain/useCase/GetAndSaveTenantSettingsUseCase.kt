/*
 * Contract for loading and keeping tenant settings; the Result carries only Unit.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAndSaveTenantSettingsUseCase : UseCaseResultNoParams<Unit>
