/*
 * Produces GetAmenitiesUseCaseImpl, pulling both of its constructor arguments from the Koin scope
 * passed in rather than from the call parameters.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetAmenitiesUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x12 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = GetAmenitiesUseCaseImpl(
        scope.get(),
        scope.get()
    )
}
