/*
 * Builds BookAmenityUseCaseImpl from three dependencies looked up in the scope in argument order;
 * a missing definition makes Koin throw during this call.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.BookAmenityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x13 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = BookAmenityUseCaseImpl(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
