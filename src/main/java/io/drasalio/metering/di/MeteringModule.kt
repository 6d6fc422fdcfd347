/*
 * Registers the metering feature's dependencies with Koin. API clients and use cases are
 * factories, so each injection builds a new instance, while the repository is one instance shared
 * by all consumers. Classes bound to interfaces are requested by interface type, and view models
 * take a unit id or StatType as creation-time parameters.
 */
package io.drasalio.metering.di

import io.drasalio.metering.data.MeasurementApi
import io.drasalio.metering.data.MeasurementApiImpl
import io.drasalio.metering.data.MeasurementRepository
import io.drasalio.metering.data.MeasurementRepositoryImpl
import io.drasalio.metering.data.UnitApi
import io.drasalio.metering.data.UnitApiImpl
import io.drasalio.metering.domain.model.StatType
import io.drasalio.metering.domain.useCase.GetMeasurementTypesUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsCurrentYearUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsCurrentYearUseCaseImpl
import io.drasalio.metering.domain.useCase.GetMeasurementsHistoryUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsLast24HoursUseCase
import io.drasalio.metering.domain.useCase.GetMeasurementsLastMonthUseCase
import io.drasalio.metering.domain.useCase.GetMyUnitsUseCase
import io.drasalio.metering.domain.useCase.IsMonthlyMeteringAvailableUseCase
import io.drasalio.metering.domain.useCase.IsMonthlyMeteringAvailableUseCaseImpl
import io.drasalio.metering.presentation.history.HistoryViewModel
import io.drasalio.metering.presentation.hub.HubViewModel
import io.drasalio.metering.presentation.overview.OverviewViewModel
import io.drasalio.metering.presentation.unitselection.UnitSelectionViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module

val meteringModule: Module = module {
    // Data
    factoryOf(::MeasurementApiImpl) bind MeasurementApi::class
    factoryOf(::UnitApiImpl) bind UnitApi::class
    // Any state the repository holds is shared by every class it is injected into, for the life of
    // the Koin container.
    singleOf(::MeasurementRepositoryImpl) bind MeasurementRepository::class

    // Domain
    factoryOf(::GetMyUnitsUseCase)
    factoryOf(::GetMeasurementTypesUseCase)
    factoryOf(::GetMeasurementsLast24HoursUseCase)
    factoryOf(::GetMeasurementsLastMonthUseCase)
    factoryOf(::GetMeasurementsHistoryUseCase)
    factoryOf(::IsMonthlyMeteringAvailableUseCaseImpl) bind IsMonthlyMeteringAvailableUseCase::class
    factoryOf(::GetMeasurementsCurrentYearUseCaseImpl) bind GetMeasurementsCurrentYearUseCase::class

    // Presentation
    viewModelOf(::UnitSelectionViewModel)
    // The caller must supply unitId, for example via parametersOf, and get() resolves the
    // remaining argument by its type.
    viewModel { (unitId: String) -> HubViewModel(unitId, get()) }
    // Parameters are destructured by position, so callers must pass the unit id first and the
    // StatType second; each get() resolves one remaining constructor argument by its declared
    // type.
    viewModel { (unitId: String, type: StatType) ->
        OverviewViewModel(
            unitId, type, get(), get(), get(), get(),
        )
    }
    viewModel { (unitId: String, type: StatType) -> HistoryViewModel(unitId, type, get()) }
}
