/*
 * Assembles MeasurementRepositoryImpl for Koin from two APIs, a Clock and a PreferencesRepository,
 * all resolved from the scope it is given.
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
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Arguments are positional: UnitApi, MeasurementApi, Clock, PreferencesRepository. The
        // Clock comes from the container rather than being fixed in code.
        return MeasurementRepositoryImpl(
            p1.get<UnitApi>(),
            p1.get<MeasurementApi>(),
            p1.get<Clock>(),
            p1.get<PreferencesRepository>()
        )
    }
}
