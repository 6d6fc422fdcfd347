/*
 * Creates a ValidateEmailUseCaseImpl around whichever implementation the scope resolves for the
 * EmailValidator type. The parameters are ignored, and the call throws if that type has no
 * definition.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.util.ValidateEmailUseCaseImpl
import io.drasalio.core.utils.EmailValidator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x25 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ValidateEmailUseCaseImpl(scope.get<EmailValidator>())
}
