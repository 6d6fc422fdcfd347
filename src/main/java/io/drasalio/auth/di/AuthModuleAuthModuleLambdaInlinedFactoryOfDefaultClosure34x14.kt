/*
 * Creates an UpdatePreferencesUserEmailUseCaseImpl backed by the PreferencesRepository found in
 * the Koin scope, ignoring any parameters passed in.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x14 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Yields a new instance on every call.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = UpdatePreferencesUserEmailUseCaseImpl(scope.get<PreferencesRepository>())
}
