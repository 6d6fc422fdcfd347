/*
 * Creates a GetTargetIdUseCaseImpl over the PreferencesRepository resolved from the Koin scope;
 * the parameter holder is ignored.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.GetTargetIdUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x20 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call returns a newly built instance.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = GetTargetIdUseCaseImpl(scope.get<PreferencesRepository>())
}
