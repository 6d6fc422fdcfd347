/*
 * Koin builder that creates a GetMeasurementsHistoryUseCase, taking its MeasurementRepository from
 * the scope passed to invoke.
 */
package io.drasalio.metering.di

import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.domain.useCase.GetMeasurementsHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedFactoryOfDefaultClosure13x7 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The call parameters are ignored, so the use case depends only on what the scope can
        // resolve.
        return GetMeasurementsHistoryUseCase(
            scope.get<MeasurementRepository>()
        )
    }
}
