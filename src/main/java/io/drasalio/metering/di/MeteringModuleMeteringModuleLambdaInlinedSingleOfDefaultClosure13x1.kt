/*
 * Koin builder that assembles a MeasurementRepositoryImpl from a UnitApi, a MeasurementApi, a
 * kotlinx Clock and a PreferencesRepository, all resolved from the given scope.
 */
package io.drasalio.metering.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.metering.data.MeasurementApi
import io.drasalio.metering.data.MeasurementRepositoryImpl
import io.drasalio.metering.data.UnitApi
import kotlinx.datetime.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeteringModuleMeteringModuleLambdaInlinedSingleOfDefaultClosure13x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The lookups run in argument order and must match the constructor's positions; a type the
        // scope cannot resolve makes the call fail before the repository is built.
        return MeasurementRepositoryImpl(
            scope.get<UnitApi>(),
            scope.get<MeasurementApi>(),
            scope.get<Clock>(),
            scope.get<PreferencesRepository>()
        )
    }
}
