package io.drasalio.core.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/** Opens the system settings page of this app. */
interface OpenAppSettingsUseCase : UseCaseResultNoParams<Unit>
