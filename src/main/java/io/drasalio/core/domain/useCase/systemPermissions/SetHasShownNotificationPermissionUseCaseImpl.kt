/*
 * Records in preferences that the notification dialog was shown, so the eligibility check returns
 * false from then on.
 */
package io.drasalio.core.domain.useCase.systemPermissions

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.model.Result

import kotlin.Unit

class SetHasShownNotificationPermissionUseCaseImpl(
    private val preferencesRepository: PreferencesRepository
) : SetHasShownNotificationPermissionUseCase {

    override suspend fun invoke(): Result<Unit> {
        preferencesRepository.hasShownNotificationPermission = true
        // Always succeeds.
        return Result.Success(Unit)
    }
}
