/*
 * Produces a GetFilledChannelsUseCase wired to a ChannelsRepository and a SettingsRepository from
 * the Koin scope. The parameters holder is never read.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetFilledChannelsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x10 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call constructs a new use case. If either repository is missing from the scope, get
     * throws before construction.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any = GetFilledChannelsUseCase(
        koinScope.get<ChannelsRepository>(),
        koinScope.get<SettingsRepository>()
    )
}
