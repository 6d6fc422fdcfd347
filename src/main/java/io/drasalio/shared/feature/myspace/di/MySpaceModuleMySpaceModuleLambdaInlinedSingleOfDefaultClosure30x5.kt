/*
 * Supplies a FeedbackEventApiImpl to Koin. On each invoke it looks up the scope's HttpClient and
 * TokenProvider and hands both to the new instance.
 */
package io.drasalio.shared.feature.myspace.di

import io.ktor.client.HttpClient
import io.drasalio.shared.common.api.FeedbackEventApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x5 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Koin's get throws if the scope cannot resolve an HttpClient, so no instance is built.
        val httpClient = scope.get<HttpClient>()
        val tokenProvider = scope.get<TokenProvider>()
        return FeedbackEventApiImpl(httpClient, tokenProvider)
    }
}
