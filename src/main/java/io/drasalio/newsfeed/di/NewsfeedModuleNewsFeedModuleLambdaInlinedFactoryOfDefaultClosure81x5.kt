/*
 * Builds a ChannelsApiImpl for Koin by pulling the default HttpClient and TokenProvider from the
 * given scope. The parameters holder is ignored, so no call-site arguments reach the API.
 */
package io.drasalio.newsfeed.di

import io.ktor.client.HttpClient
import io.drasalio.newsfeed.api.ChannelsApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedFactoryOfDefaultClosure81x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ChannelsApiImpl(
            client = scope.get<HttpClient>(qualifier = null, parameters = null),
            provider = scope.get<TokenProvider>(qualifier = null, parameters = null)
        )
    }
}
