/*
 * Wraps a single scope lookup into a new GetIMASDataUseCaseImpl; the lookup's type comes from that
 * constructor's only parameter.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetIMASDataUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x14 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetIMASDataUseCaseImpl(scope.get())
}
