/*
 * Builds a GetMyTimeUntilMovingUseCaseImpl from a Koin scope by resolving a TenantRepository and a
 * SettingsRepository and passing them as its two named constructor arguments.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.shared.feature.util.domain.repository.TenantRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x9 :
    (Scope, ParametersHolder) -> GetMyTimeUntilMovingUseCaseImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): GetMyTimeUntilMovingUseCaseImpl {
        val tenantRepo: TenantRepository = scope.get()
        val settingsRepo: SettingsRepository = scope.get()
        // The TenantRepository fills the parameter named repository, and the SettingsRepository
        // fills settings.
        return GetMyTimeUntilMovingUseCaseImpl(
            repository = tenantRepo,
            settings = settingsRepo
        )
    }
}
