/*
 * Builds an EventCalendarViewModel for Koin by resolving GetEventsForMonthUseCase from the scope
 * and passing it in. If that type has no definition, get throws before any view model is created.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.domain.usecase.events.GetEventsForMonthUseCase
import io.drasalio.newsfeed.presentation.eventCalendar.EventCalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x9 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getEventsForMonthUseCase = scope.get<GetEventsForMonthUseCase>()
        return EventCalendarViewModel(getEventsForMonthUseCase)
    }
}
