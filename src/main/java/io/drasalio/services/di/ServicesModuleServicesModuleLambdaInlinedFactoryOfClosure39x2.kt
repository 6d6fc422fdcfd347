/*
 * Creates an AccessyApiImpl on each call; each scope.get() infers its type from the matching
 * constructor parameter, and the parameters holder is ignored.
 */
package io.drasalio.services.di

import io.drasalio.services.api.AccessyApiImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfClosure39x2 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = AccessyApiImpl(
        scope.get(),
        scope.get()
    )
}
