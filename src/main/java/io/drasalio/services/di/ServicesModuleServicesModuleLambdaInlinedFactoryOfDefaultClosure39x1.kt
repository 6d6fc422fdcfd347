/*
 * Supplies ServicesRepositoryImpl with two dependencies fetched from the given scope; the
 * ParametersHolder argument is never read, so injection parameters have no effect.
 */
package io.drasalio.services.di

import io.drasalio.services.data.ServicesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x1 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ServicesRepositoryImpl(
        scope.get(),
        scope.get()
    )
}
