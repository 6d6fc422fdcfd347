/*
 * Creates a RetrieveSpaceSettingsUseCaseImpl around the SettingsRepository found in the requesting
 * Koin scope, and injection parameters handed to invoke are not used.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x19 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // A new instance is constructed on each call, so any sharing is decided by the kind of
        // Koin definition this factory backs.
        return RetrieveSpaceSettingsUseCaseImpl(
            settingsRepository
        )
    }
}
