/*
 * Builds an UnsubscribeToChannelUseCase from the scope's ChannelsRepository and leaves the
 * parameters holder unused.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.UnsubscribeToChannelUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x12 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each invoke creates a new instance. An unregistered ChannelsRepository makes get throw.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        UnsubscribeToChannelUseCase(
            koinScope.get<ChannelsRepository>()
        )
}
