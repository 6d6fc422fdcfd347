/*
 * Assembles a BookingConfirmationViewModel from eleven use cases resolved from the Koin scope:
 * analytics, amenity booking, link opening, four calendar use cases, app settings, two Accessy use
 * cases, and the shareable app icon URI. Every invoke resolves all eleven in order and returns a
 * new view model.
 */
package io.drasalio.services.di

import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.domain.useCase.OpenAppSettingsUseCase
import io.drasalio.core.domain.useCase.calendar.AddEventToCalendarUseCase
import io.drasalio.core.domain.useCase.calendar.GetWritableCalendarsUseCase
import io.drasalio.core.domain.useCase.calendar.IsCalendarAutoSyncEnabledUseCase
import io.drasalio.core.domain.useCase.calendar.SetPreferredCalendarIdUseCase
import io.drasalio.core.domain.useCase.core.OpenLinkUseCase
import io.drasalio.core.domain.useCase.util.GetAppIconShareableUriUseCase
import io.drasalio.services.domain.usecase.BookAmenityUseCase
import io.drasalio.services.domain.usecase.GetAccessyGuestAccessUrlUseCase
import io.drasalio.services.domain.usecase.IsAccessyOnUseCase
import io.drasalio.services.presentation.bookingconfirmation.BookingConfirmationViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x25 : Function2<Scope, ParametersHolder, Any> {
    /**
     * If any of the eleven lookups has no definition, scope.get throws and the lookups after it do
     * not run.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val sendScreenAnalyticsUseCase = scope.get<SendScreenAnalyticsUseCase>()
        val bookAmenityUseCase = scope.get<BookAmenityUseCase>()
        val openLinkUseCase = scope.get<OpenLinkUseCase>()
        // The four calendar use cases (auto-sync check, event insertion, writable calendar listing
        // and preferred calendar id) are resolved consecutively. They are passed in the same
        // consecutive positions.
        val isCalendarAutoSyncEnabledUseCase = scope.get<IsCalendarAutoSyncEnabledUseCase>()
        val addEventToCalendarUseCase = scope.get<AddEventToCalendarUseCase>()
        val getWritableCalendarsUseCase = scope.get<GetWritableCalendarsUseCase>()
        val setPreferredCalendarIdUseCase = scope.get<SetPreferredCalendarIdUseCase>()
        val openAppSettingsUseCase = scope.get<OpenAppSettingsUseCase>()
        // The Accessy on-check and the guest access URL use case are resolved as a pair and passed
        // next to each other.
        val isAccessyOnUseCase = scope.get<IsAccessyOnUseCase>()
        val getAccessyGuestAccessUrlUseCase = scope.get<GetAccessyGuestAccessUrlUseCase>()
        val getAppIconShareableUriUseCase = scope.get<GetAppIconShareableUriUseCase>()
        // The trailing comma after the last argument is allowed by Kotlin and changes nothing. The
        // argument order must still match the constructor.
        return BookingConfirmationViewModel(
            sendScreenAnalyticsUseCase,
            bookAmenityUseCase,
            openLinkUseCase,
            isCalendarAutoSyncEnabledUseCase,
            addEventToCalendarUseCase,
            getWritableCalendarsUseCase,
            setPreferredCalendarIdUseCase,
            openAppSettingsUseCase,
            isAccessyOnUseCase,
            getAccessyGuestAccessUrlUseCase,
            getAppIconShareableUriUseCase,
        )
    }
}
