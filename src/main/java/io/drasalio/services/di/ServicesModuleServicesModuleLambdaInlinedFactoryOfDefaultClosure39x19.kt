/*
 * Builds ServicesViewModel from five scope lookups, one per constructor parameter and typed by it;
 * adding a constructor parameter requires another get() here.
 */
package io.drasalio.services.di

import io.drasalio.services.presentation.services.ServicesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x19 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = ServicesViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
