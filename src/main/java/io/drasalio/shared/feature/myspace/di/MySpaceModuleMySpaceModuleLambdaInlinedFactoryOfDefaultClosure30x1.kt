/*
 * Builds a GetMyUnitAddressUseCaseImpl from a SettingsRepository looked up in the Koin scope that
 * is passed to invoke.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x1 : (Scope, ParametersHolder) -> Any {
    /**
     * Any injection parameters the caller passes are ignored, and the declared return type is Any,
     * so callers see nothing more specific unless they cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return GetMyUnitAddressUseCaseImpl(settingsRepository)
    }
}
