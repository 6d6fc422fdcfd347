/*
 * Creates an IsFlexipassAvailableUseCaseImpl wired to a SettingsRepository and a ConfigRepository,
 * each resolved from the requesting Koin scope, and the ParametersHolder argument is never read.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.IsFlexipassAvailableUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x22 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        val configRepository: ConfigRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // The arguments are positional and must keep the constructor's order of settings
        // repository then config repository, and the newly built instance is returned typed as
        // Any.
        return IsFlexipassAvailableUseCaseImpl(
            settingsRepository,
            configRepository
        )
    }
}
