/*
 * Creates an AmenitiesListViewModel from four use cases and the AmenityAvailableTimeConverter. The
 * use cases cover analytics, amenities, the space time zone and service lookup by id. All are
 * resolved from the Koin scope on every invoke.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.services.domain.usecase.GetAmenitiesUseCase
import io.drasalio.services.domain.usecase.GetServiceByIdUseCase
import io.drasalio.services.presentation.amenitieslist.AmenitiesListViewModel
import io.drasalio.services.util.AmenityAvailableTimeConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x24 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val getAmenitiesUseCase = scope.get<GetAmenitiesUseCase>()
        val getCurrentSpaceTimeZoneUseCase = scope.get<GetCurrentSpaceTimeZoneUseCase>()
        val getServiceByIdUseCase = scope.get<GetServiceByIdUseCase>()
        // The converter is looked up rather than constructed, so this view model gets whatever its
        // scope definition yields.
        val converter = scope.get<AmenityAvailableTimeConverter>()
        // Positional arguments must keep the constructor's order.
        return AmenitiesListViewModel(
            sendScreenAnalyticsUseCase,
            getAmenitiesUseCase,
            getCurrentSpaceTimeZoneUseCase,
            getServiceByIdUseCase,
            converter
        )
    }
}
