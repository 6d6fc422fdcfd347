/*
 * Looks up the target id for a permission among the user permissions held in settings.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetPermissionTargetIdUseCaseImpl(
    private val settings: SettingsRepository,
) : GetPermissionTargetIdUseCase {
    /**
     * The first entry with a matching id wins; no match, or a null target, returns null.
     */
    override fun invoke(params: GetPermissionTargetIdUseCase.Params): String? =
        settings.userPermissions.find { it.permissionId == params.permissionId }?.targetId
}
