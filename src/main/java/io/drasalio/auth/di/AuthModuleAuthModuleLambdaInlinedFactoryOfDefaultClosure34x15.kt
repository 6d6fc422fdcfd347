/*
 * Creates an UpdateAuthMethodUseCaseImpl backed by the PreferencesRepository resolved from the
 * Koin scope; parameters are ignored.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.UpdateAuthMethodUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x15 : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new instance is built for every invocation.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = UpdateAuthMethodUseCaseImpl(scope.get<PreferencesRepository>())
}
