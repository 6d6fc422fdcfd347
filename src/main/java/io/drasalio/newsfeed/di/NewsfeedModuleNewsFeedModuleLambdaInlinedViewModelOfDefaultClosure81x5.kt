/*
 * Builds a DiscoverChannelsViewModel for Koin from the three channel subscription use cases
 * resolved in the given scope. A new view model is created on every call.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelIdsUseCase
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase
import io.drasalio.newsfeed.presentation.channels.discover.DiscoverChannelsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x5 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The use cases are resolved in this order and passed positionally. A missing definition
        // for any of them makes get throw before the constructor runs.
        val getSubscribedChannelIdsUseCase = scope.get<GetSubscribedChannelIdsUseCase>()
        val subscribeToChannelUseCase = scope.get<SubscribeToChannelUseCase>()
        val unsubscribeToChannelUseCase = scope.get<UnsubscribeToChannelUseCase>()
        return DiscoverChannelsViewModel(getSubscribedChannelIdsUseCase, subscribeToChannelUseCase, unsubscribeToChannelUseCase)
    }
}
