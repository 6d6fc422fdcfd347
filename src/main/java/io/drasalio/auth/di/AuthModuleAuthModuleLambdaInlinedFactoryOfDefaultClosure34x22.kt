/*
 * Creates a ClearProfileDraftUseCaseImpl over the AuthRepository resolved in the Koin scope,
 * without using the parameter holder.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.signUp.ClearProfileDraftUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x22 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Throws if no AuthRepository is defined in the scope.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = ClearProfileDraftUseCaseImpl(scope.get<AuthRepository>())
}
