/*
 * Returns a new GetServicesListUseCaseImpl built from two scope lookups; which definitions they
 * hit depends on the constructor's declared parameter types.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetServicesListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x11 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = GetServicesListUseCaseImpl(
        scope.get(),
        scope.get()
    )
}
