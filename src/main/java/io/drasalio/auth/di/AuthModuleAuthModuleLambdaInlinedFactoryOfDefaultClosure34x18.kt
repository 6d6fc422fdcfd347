/*
 * Builds a GetAuthTokenUseCaseImpl from the SettingsRepository resolved in the Koin scope; the
 * parameter holder is left unused.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.GetAuthTokenUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x18 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call produces a fresh use case.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetAuthTokenUseCaseImpl(scope.get<SettingsRepository>())
}
