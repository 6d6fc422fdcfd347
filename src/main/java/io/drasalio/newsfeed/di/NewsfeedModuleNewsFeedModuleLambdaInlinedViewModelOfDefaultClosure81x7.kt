/*
 * Builds a VotesViewModel for Koin by resolving GetPostUseCase from the scope. Koin's get throws
 * if no definition exists, and each call yields a new view model.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.presentation.votes.VotesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x7 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val getPostUseCase = scope.get<GetPostUseCase>()
        return VotesViewModel(getPostUseCase)
    }
}
