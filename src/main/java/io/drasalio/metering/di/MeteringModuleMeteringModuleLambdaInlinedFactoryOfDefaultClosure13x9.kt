/*
 * Koin builder that creates a GetMeasurementsCurrentYearUseCaseImpl, handing it the
 * MeasurementRepository found in the given scope.
 */
package io.drasalio.metering.di

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.useCase.GetMeasurementsCurrentYearUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedFactoryOfDefaultClosure13x9 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The concrete implementation is returned typed as Any, and the call parameters are
        // ignored.
        return GetMeasurementsCurrentYearUseCaseImpl(
            scope.get<MeasurementRepository>()
        )
    }
}
