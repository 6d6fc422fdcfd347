/*
 * Creates IMASRepositoryImpl with its one dependency resolved from the Koin scope; the
 * ParametersHolder argument is not used.
 */
package io.drasalio.services.di

import io.drasalio.services.data.IMASRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x2 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        IMASRepositoryImpl(scope.get())
}
