/*
 * Produces GetAccessyGuestAccessUrlUseCaseImpl from two scope lookups made in constructor order,
 * each typed by its parameter; the injection parameters are ignored.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.GetAccessyGuestAccessUrlUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x17 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetAccessyGuestAccessUrlUseCaseImpl(
            scope.get(),
            scope.get()
        )
}
