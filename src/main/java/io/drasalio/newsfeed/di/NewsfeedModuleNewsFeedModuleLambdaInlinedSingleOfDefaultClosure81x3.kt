/*
 * Builds a ChannelsRepositoryImpl from four scope lookups: ChannelsRepository.Scope, ChannelsApi,
 * AwaitEventFeedbackUseCase and AppEventBroadcaster.
 */
package io.drasalio.newsfeed.di

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.newsfeed.api.ChannelsApi
import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.data.ChannelsRepositoryImpl
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfDefaultClosure81x3 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The named argument scope receives a ChannelsRepository.Scope resolved from the Koin
        // scope parameter. The two share a name but are different types, so renaming either needs
        // care. The other lookups use default bindings.
        return ChannelsRepositoryImpl(
            scope = scope.get<ChannelsRepository.Scope>(qualifier = null, parameters = null),
            api = scope.get<ChannelsApi>(qualifier = null, parameters = null),
            awaitEventFeedbackUC =
            scope.get<AwaitEventFeedbackUseCase>(qualifier = null, parameters = null),
            appEventBroadcaster =
            scope.get<AppEventBroadcaster>(qualifier = null, parameters = null)
        )
    }
}
