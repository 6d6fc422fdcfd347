/*
 * Supplies Koin with a GetFacebookProfileUseCaseImpl. Its constructor takes no arguments, so
 * nothing is read from the scope, and each invoke returns a fresh instance.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.GetFacebookProfileUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x25 : Function2<Scope, ParametersHolder, GetFacebookProfileUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFacebookProfileUseCaseImpl {
        return GetFacebookProfileUseCaseImpl()
    }
}
