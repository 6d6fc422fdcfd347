/*
 * Builds a GetSessionTokenUseCaseImpl over the SettingsRepository resolved from the Koin scope,
 * with the parameter holder unused.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.GetSessionTokenUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x19 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Throws the scope's lookup error if no SettingsRepository is defined.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetSessionTokenUseCaseImpl(scope.get<SettingsRepository>())
}
