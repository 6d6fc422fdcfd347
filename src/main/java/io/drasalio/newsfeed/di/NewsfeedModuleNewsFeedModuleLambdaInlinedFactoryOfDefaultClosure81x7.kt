/*
 * Builds a GetChannelsForTargetUseCase around the scope's unqualified ChannelsRepository. The
 * ParametersHolder argument is unused, so every call resolves the same way whatever the caller
 * passes.
 */
package io.drasalio.newsfeed.di

import io.drasalio.newsfeed.data.ChannelsRepository
import io.drasalio.newsfeed.domain.usecase.channels.GetChannelsForTargetUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x7 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return GetChannelsForTargetUseCase(
            repo = scope.get<ChannelsRepository>(qualifier = null, parameters = null)
        )
    }
}
