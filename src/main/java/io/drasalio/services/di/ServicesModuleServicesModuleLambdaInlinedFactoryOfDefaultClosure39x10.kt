/*
 * Builds GetServicesListForVendorIdUseCaseImpl with three dependencies resolved from the scope.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetServicesListForVendorIdUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x10 : ((Scope, ParametersHolder) -> Any) {
    /**
     * The declared return type is Any, so the caller gets the instance untyped and must cast it to
     * the type it asked for.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetServicesListForVendorIdUseCaseImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
