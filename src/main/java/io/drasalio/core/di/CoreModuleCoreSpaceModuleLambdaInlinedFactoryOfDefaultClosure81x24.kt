/*
 * Creates a ValidatePhoneNumberUseCaseImpl around whichever implementation the scope resolves for
 * the PhoneNumberValidator type. The parameters are ignored, and the call throws if that type has
 * no definition.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCaseImpl
import io.drasalio.core.utils.PhoneNumberValidator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x24 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = ValidatePhoneNumberUseCaseImpl(scope.get<PhoneNumberValidator>())
}
