/*
 * Creates the SpaceApiImpl instance for a Koin definition. It pulls the HttpClient and
 * TokenProvider from the given scope and does not use the supplied parameters.
 */
package io.drasalio.shared.feature.myspace.di

import io.ktor.client.HttpClient
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApiImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x4 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val httpClient = scope.get<HttpClient>()
        val tokenProvider = scope.get<TokenProvider>()
        // Arguments follow SpaceApiImpl's constructor order: the client first, then the token
        // provider.
        return SpaceApiImpl(httpClient, tokenProvider)
    }
}
