/*
 * Builds an IsSecomAvailableUseCaseImpl from a SettingsRepository and a ConfigRepository, pulled
 * from the Koin scope by their declared types.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.IsSecomAvailableUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x21 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // This is resolved after the settings repository, and both lookups use no qualifier and
        // forward no injection parameters.
        val configRepository: ConfigRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // The order here follows the constructor, with settings first and configuration second.
        return IsSecomAvailableUseCaseImpl(
            settingsRepository,
            configRepository
        )
    }
}
