/*
 * Produces a GetTenantSettingsUseCaseImpl whose sole dependency, a SettingsRepository, is resolved
 * from the Koin scope passed to invoke.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetTenantSettingsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x18 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A null qualifier and null parameters mean the default SettingsRepository binding is
        // used, with nothing forwarded to it.
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return GetTenantSettingsUseCaseImpl(
            settingsRepository
        )
    }
}
