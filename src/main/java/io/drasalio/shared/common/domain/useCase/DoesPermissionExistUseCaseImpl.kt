/*
 * Answers the permission check from the permission list already held in settings, with no
 * repository call.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class DoesPermissionExistUseCaseImpl(
    private val settings: SettingsRepository
) : DoesPermissionExistUseCase {
    override operator fun invoke(params: DoesPermissionExistUseCase.Params): Boolean {
        // Exact string match; an empty stored list yields false.
        return settings.userPermissions.any { it.permissionId == params.permissionId }
    }
}
