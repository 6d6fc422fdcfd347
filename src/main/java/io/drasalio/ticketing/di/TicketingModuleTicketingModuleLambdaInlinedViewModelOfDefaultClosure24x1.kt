/*
 * Assembles the issues list view model from three use cases looked up in a Koin scope, building
 * one new view model per invocation.
 */
package io.drasalio.ticketing.di

import androidx.lifecycle.ViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.ticketing.domain.usecase.category.GetTicketCategoriesForTargetUseCase
import io.drasalio.ticketing.domain.usecase.rate.GetTicketRatingUseCase
import io.drasalio.ticketing.presentation.issuesList.IssuesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedViewModelOfDefaultClosure24x1 : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookups run in argument order. Whether each one returns a shared or a fresh instance depends
     * on how that type is registered, and a missing definition makes the lookup throw before the
     * view model exists.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel = IssuesListViewModel(
        getAvailableCategoriesForTarget = scope.get<GetTicketCategoriesForTargetUseCase>(),
        getTicketRatingUseCase = scope.get<GetTicketRatingUseCase>(),
        doesPermissionExist = scope.get<DoesPermissionExistUseCase>(),
    )
}
