/*
 * Returns a GetSubscribedChannelsUseCase wired to the scope's ChannelsRepository and
 * SettingsRepository, and ignores the parameters holder.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetSubscribedChannelsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x14 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Positional arguments must stay in this order to match the constructor. The result is exposed
     * only as Any.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        GetSubscribedChannelsUseCase(
            koinScope.get<ChannelsRepository>(),
            koinScope.get<SettingsRepository>()
        )
}
