/*
 * Builds an AuthApiImpl from an HttpClient and a TokenProvider that it resolves from the Koin
 * scope passed in; the parameter holder goes unused.
 */
package io.drasalio.auth.di

import io.ktor.client.HttpClient
import io.drasalio.auth.data.AuthApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        val httpClient = scope.get<HttpClient>()
        val tokenProvider = scope.get<TokenProvider>()
        // Each call constructs a new instance.
        return AuthApiImpl(httpClient, tokenProvider)
    }
}
