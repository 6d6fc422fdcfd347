/*
 * Constructs a BookAmenityViewModel from nine values resolved in the Koin scope: app resources, a
 * kotlinx-datetime Clock, six use cases and an AmenityAvailableTimeConverter. A new view model is
 * returned on each invoke.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.space.GetCurrentSpaceTimeZoneUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.services.domain.usecase.BookAmenityUseCase
import io.drasalio.services.domain.usecase.GetAmenitiesUseCase
import io.drasalio.services.domain.usecase.IsAmenityBookingWithinOpeningHoursUseCase
import io.drasalio.services.presentation.bookamenity.BookAmenityViewModel
import io.drasalio.services.util.AmenityAvailableTimeConverter
import kotlin.jvm.functions.Function2
import kotlinx.datetime.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x22 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val resources = scope.get<AppResources>()
        // The Clock comes from the scope rather than Clock.System, so the scope's Clock definition
        // decides the time source the view model sees.
        val clock = scope.get<Clock>()
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val getAmenitiesUseCase = scope.get<GetAmenitiesUseCase>()
        val bookAmenityUseCase = scope.get<BookAmenityUseCase>()
        val getCurrentSpaceTimeZoneUseCase = scope.get<GetCurrentSpaceTimeZoneUseCase>()
        val openLinkUseCase = scope.get<OpenLinkUseCase>()
        val isAmenityBookingWithinOpeningHoursUseCase = scope.get<IsAmenityBookingWithinOpeningHoursUseCase>()
        // The converter is resolved from the scope rather than constructed here, so it comes from
        // the converter's own definition.
        val converter = scope.get<AmenityAvailableTimeConverter>()
        // The nine arguments are positional. Resources and clock come first and the converter
        // comes last, matching the constructor's parameter order.
        return BookAmenityViewModel(
            resources,
            clock,
            sendScreenAnalyticsUseCase,
            getAmenitiesUseCase,
            bookAmenityUseCase,
            getCurrentSpaceTimeZoneUseCase,
            openLinkUseCase,
            isAmenityBookingWithinOpeningHoursUseCase,
            converter
        )
    }
}
