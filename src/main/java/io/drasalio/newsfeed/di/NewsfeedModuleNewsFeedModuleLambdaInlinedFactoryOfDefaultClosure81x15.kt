/*
 * Builds an AllowNotificationsToChannelUseCase from the scope's ChannelsRepository and
 * AwaitEventFeedbackUseCase. No values from the parameters holder are used.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.AllowNotificationsToChannelUseCase
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x15 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The trailing comma after the last argument is allowed Kotlin syntax. Each invoke resolves
     * both dependencies anew and returns a fresh instance.
     */
    override fun invoke(koinScope: Scope, params: ParametersHolder): Any =
        AllowNotificationsToChannelUseCase(
            koinScope.get<ChannelsRepository>(),
            koinScope.get<AwaitEventFeedbackUseCase>(),
        )
}
