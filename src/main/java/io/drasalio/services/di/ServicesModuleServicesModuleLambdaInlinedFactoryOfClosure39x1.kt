/*
 * Builds a new MyEventsApiImpl on each call, taking both constructor arguments from the Koin scope
 * by their parameter types.
 */
package io.drasalio.services.di

import io.drasalio.services.api.MyEventsApiImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfClosure39x1 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MyEventsApiImpl(
        scope.get(),
        scope.get()
    )
}
