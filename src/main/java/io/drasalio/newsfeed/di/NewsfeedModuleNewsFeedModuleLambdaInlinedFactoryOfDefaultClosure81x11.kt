/*
 * Builds a SubscribeToChannelUseCase around the ChannelsRepository held by the Koin scope,
 * ignoring the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.SubscribeToChannelUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x11 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is returned as Any, so the caller must cast it to use the subscribe logic.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        SubscribeToChannelUseCase(
            koinScope.get<ChannelsRepository>()
        )
}
