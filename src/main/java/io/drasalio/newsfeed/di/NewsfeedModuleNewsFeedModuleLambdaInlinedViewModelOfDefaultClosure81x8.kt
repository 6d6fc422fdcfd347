/*
 * Supplies Koin with an EventListViewModel built with no arguments, so nothing is resolved from
 * the scope and each call creates a new instance.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.presentation.eventList.EventListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x8 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return EventListViewModel()
    }
}
