/*
 * Returns a new IsAmenityBookingWithinOpeningHoursUseCaseImpl through its no-argument constructor,
 * so neither the scope nor the parameters are consulted.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.IsAmenityBookingWithinOpeningHoursUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x18 :
    ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = IsAmenityBookingWithinOpeningHoursUseCaseImpl()
}
