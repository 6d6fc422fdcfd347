/*
 * Produces a GetUserIdUseCaseImpl from the SettingsRepository found in the Koin scope, and the
 * ParametersHolder argument goes unused.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetUserIdUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x13 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val settingsRopsitory: SettingsRepository = scope.get(
            qualifier = null,
            parameters = null
        )

        // A fresh instance is built on every invoke, and whether Koin reuses it depends on how
        // this factory is registered.
        return GetUserIdUseCaseImpl(settingsRopsitory)
    }
}
