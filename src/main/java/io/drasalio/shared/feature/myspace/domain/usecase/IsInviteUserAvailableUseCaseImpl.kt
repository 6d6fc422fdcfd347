/*
 * Always succeeds, with true only when the stored user roles include TENANT_MANAGER and the app
 * whitelabel is in the allowed set. Both conditions must hold, so a tenant manager on any other
 * whitelabel gets false.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.util.domain.model.AppWhitelabel
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class IsInviteUserAvailableUseCaseImpl(
    private val preferencesRepository: SettingsRepository,
    private val appInfo: AppInfoProvider,
) : IsInviteUserAvailableUseCase {

    override suspend fun invoke(): Result<Boolean> {
        val currentWhitelabel = appInfo.whitelabel
        return (preferencesRepository.userRoles.contains(Role.TENANT_MANAGER) && currentWhitelabel in allowedWhitelabels).toSuccess()
    }

    /**
     * Only Liv and ToBeAt pass the check; adding a whitelabel here lets its tenant managers get
     * true.
     */
    private val allowedWhitelabels = setOf(AppWhitelabel.Liv, AppWhitelabel.ToBeAt)
}
