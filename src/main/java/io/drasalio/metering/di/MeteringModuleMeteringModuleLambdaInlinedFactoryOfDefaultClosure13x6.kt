/*
 * Koin builder that creates a GetMeasurementsLastMonthUseCase, taking its MeasurementRepository
 * from the scope passed to invoke.
 */
package io.drasalio.metering.di

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.useCase.GetMeasurementsLastMonthUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedFactoryOfDefaultClosure13x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The call parameters go unused, and the repository is looked up in the scope every time
        // invoke runs.
        return GetMeasurementsLastMonthUseCase(
            scope.get<MeasurementRepository>()
        )
    }
}
