/*
 * Constructs a GetSubscribedChannelIdsUseCase from a ChannelsRepository and a SettingsRepository,
 * both looked up in the Koin scope.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelIdsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x13 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both dependencies are resolved in argument order before the constructor runs. A failure on
     * the first lookup stops the second.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        GetSubscribedChannelIdsUseCase(
            koinScope.get<ChannelsRepository>(),
            koinScope.get<SettingsRepository>()
        )
}
