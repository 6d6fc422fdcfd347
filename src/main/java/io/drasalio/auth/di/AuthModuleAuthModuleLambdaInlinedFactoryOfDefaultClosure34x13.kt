/*
 * Produces a ClearSettingsAuthTokenUseCaseImpl whose only dependency, a SettingsRepository, is
 * resolved from the given Koin scope; the parameter holder is not consulted.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x13 : Function2<Scope, ParametersHolder, Any> {
    /**
     * A fresh instance per call.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ClearSettingsAuthTokenUseCaseImpl(
            scope.get<SettingsRepository>(),
        )
}
