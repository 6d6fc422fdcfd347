/*
 * Builds an EventsApiImpl from the same two default dependencies that ChannelsApiImpl gets: the
 * scope's HttpClient and TokenProvider. The ParametersHolder argument is never read.
 */
package io.drasalio.newsfeed.di

import io.ktor.client.HttpClient
import io.drasalio.newsfeed.api.EventsApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedSingleOfDefaultClosure81x4 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return EventsApiImpl(
            client = scope.get<HttpClient>(qualifier = null, parameters = null),
            provider = scope.get<TokenProvider>(qualifier = null, parameters = null)
        )
    }
}
