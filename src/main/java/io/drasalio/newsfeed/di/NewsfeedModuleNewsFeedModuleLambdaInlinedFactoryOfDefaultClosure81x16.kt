/*
 * Constructs a DisableNotificationsToChannelUseCase with a ChannelsRepository and an
 * AwaitEventFeedbackUseCase resolved from the Koin scope, ignoring the parameters.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.DisableNotificationsToChannelUseCase
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x16 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Argument order must match the DisableNotificationsToChannelUseCase constructor. If either
     * lookup has no definition, get throws.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        DisableNotificationsToChannelUseCase(
            koinScope.get<ChannelsRepository>(),
            koinScope.get<AwaitEventFeedbackUseCase>(),
        )
}
