/*
 * Factory for CustomMenuItemsApiImpl used by a Koin definition. It resolves both dependencies from
 * the scope it receives and ignores the parameters holder.
 */
package io.drasalio.shared.feature.myspace.di

import io.ktor.client.HttpClient
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.feature.myspace.infrastructure.remote.CustomMenuItemsApiImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x6 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val httpClient = scope.get<HttpClient>()
        val tokenProvider = scope.get<TokenProvider>()
        // Builds a new instance on every invoke; the Koin definition decides how often invoke
        // runs.
        return CustomMenuItemsApiImpl(httpClient, tokenProvider)
    }
}
