/*
 * Produces a GetUserFullNameUseCaseImpl backed by the SettingsRepository that the requesting Koin
 * scope resolves.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetUserFullNameUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x12 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Passing parameters as null means no injection parameters are forwarded to the
        // SettingsRepository definition, even if the caller supplied some.
        val settingsRepository: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        return GetUserFullNameUseCaseImpl(settingsRepository)
    }
}
