/*
 * Decides whether to ask for notification permission by first checking a stored shown flag, then
 * deferring to the system permissions repository.
 */
package io.drasalio.core.domain.useCase.systemPermissions

import io.drasalio.core.data.other.SystemPermissionsRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

class GetIsEligibleForNotificationPermissionRequestUseCaseImpl(
    private val systemPermissionsRepository: SystemPermissionsRepository,
    private val preferencesRepository: PreferencesRepository,
) : GetIsEligibleForNotificationPermissionRequestUseCase {

    override suspend fun invoke(): Result<Boolean> {
        // Once the dialog is recorded as shown, the answer is false without consulting the system
        // repository; SetHasShownNotificationPermissionUseCaseImpl sets this flag.
        if (preferencesRepository.hasShownNotificationPermission)
            return Result.Success(false)

        val isEligible = systemPermissionsRepository.getIsEligibleForNotificationPermissionRequest()
        // Whatever the repository reports is wrapped as Success; this method never returns a
        // failed Result.
        return Result.Success(isEligible)
    }
}
