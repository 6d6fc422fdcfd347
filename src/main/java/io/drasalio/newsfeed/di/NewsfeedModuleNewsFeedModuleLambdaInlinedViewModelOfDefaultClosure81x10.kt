/*
 * Builds an EventListItemViewModel for Koin by resolving its two use cases from the given scope
 * and passing them to the constructor.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.domain.usecase.joinEvent.JoinEventUseCase
import io.drasalio.newsfeed.presentation.eventList.EventListItemViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x10 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // If the scope has no definition for either type, Koin's get throws and no view model is
        // built.
        val joinEventUseCase = scope.get<JoinEventUseCase>()
        val doesPermissionExistUseCase = scope.get<DoesPermissionExistUseCase>()
        return EventListItemViewModel(
            joinEventUseCase,
            doesPermissionExistUseCase,
        )
    }
}
