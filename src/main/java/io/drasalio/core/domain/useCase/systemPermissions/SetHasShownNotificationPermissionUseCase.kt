package io.drasalio.core.domain.useCase.systemPermissions

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

import kotlin.Unit

/**
 * Sets that the system dialog to enable notifications was shown at least once.
 */
interface SetHasShownNotificationPermissionUseCase : UseCaseResultNoParams<Unit>
