/*
 * Creates an UpdateProfileDraftUseCaseImpl over the AuthRepository taken from the Koin scope,
 * ignoring the parameter holder.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.signUp.UpdateProfileDraftUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x21 : Function2<Scope, ParametersHolder, Any> {
    /**
     * A new instance is built per call.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = UpdateProfileDraftUseCaseImpl(scope.get<AuthRepository>())
}
