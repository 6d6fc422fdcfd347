package io.drasalio.core.domain.useCase.systemPermissions

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Returns if precautions were taken to determine that the user
 * should be shown system dialog to enable notifications:
 * - The user wasn't asked in the past
 * - The system permissions repository reports the request as eligible
 */
interface GetIsEligibleForNotificationPermissionRequestUseCase : UseCaseResultNoParams<Boolean>
