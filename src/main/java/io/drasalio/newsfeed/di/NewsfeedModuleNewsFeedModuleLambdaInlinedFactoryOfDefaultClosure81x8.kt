/*
 * Builds a GetChannelFlowByIdUseCase from three unqualified scope lookups: ChannelsRepository,
 * SettingsRepository and GetChannelPushNotificationSettingsUseCase. The lookups run in the written
 * argument order, and the ParametersHolder is ignored.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.domain.useCase.GetChannelPushNotificationSettingsUseCase
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelFlowByIdUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x8 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // If any of the three types has no definition, scope.get throws and no use case is built.
        return GetChannelFlowByIdUseCase(
            repo = scope.get<ChannelsRepository>(qualifier = null, parameters = null),
            settings = scope.get<SettingsRepository>(qualifier = null, parameters = null),
            getChannelPushNotificationSettingsUC =
            scope.get<GetChannelPushNotificationSettingsUseCase>(qualifier = null, parameters = null)
        )
    }
}
