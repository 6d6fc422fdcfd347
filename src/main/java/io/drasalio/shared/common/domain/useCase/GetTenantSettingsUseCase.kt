package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Returns the full tenant settings from local storage.
 */
interface GetTenantSettingsUseCase : UseCaseResultNoParams<TenantSettings>
