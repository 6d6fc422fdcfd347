/*
 * Constructs GetMonthDetailUseCaseImpl from three Koin lookups made left to right; a lookup with
 * no matching definition throws before construction.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.myevents.GetMonthDetailUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfClosure39x3 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = GetMonthDetailUseCaseImpl(
        scope.get(),
        scope.get(),
        scope.get()

    )
}
