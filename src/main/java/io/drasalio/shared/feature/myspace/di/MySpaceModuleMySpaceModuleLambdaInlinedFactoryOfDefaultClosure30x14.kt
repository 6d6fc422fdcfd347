/*
 * Builds an IsBringmeAvailableUseCaseImpl from a SettingsRepository and a ConfigRepository,
 * resolving each from the Koin scope by its declared type before constructing the use case.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.IsBringmeAvailableUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x14 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups happen before construction, so a missing definition for either repository
        // makes invoke throw, and no use case is created.
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        val configRepository: ConfigRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return IsBringmeAvailableUseCaseImpl(
            settingsRepository,
            configRepository
        )
    }
}
