/*
 * Builds a GetChannelByIdUseCase with the same three dependencies as GetChannelFlowByIdUseCase:
 * ChannelsRepository, SettingsRepository and GetChannelPushNotificationSettingsUseCase, each taken
 * from the scope without a qualifier.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelByIdUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x9 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Whether each call yields a fresh instance depends on how the surrounding module
        // registers this function, not on anything here; the passed parameters are never read.
        return GetChannelByIdUseCase(
            repo = scope.get<ChannelsRepository>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null),
            getChannelPushNotificationSettingsUC =
            scope.get<GetChannelPushNotificationSettingsUseCase>(qualifier = null, parameters = null)
        )
    }
}
