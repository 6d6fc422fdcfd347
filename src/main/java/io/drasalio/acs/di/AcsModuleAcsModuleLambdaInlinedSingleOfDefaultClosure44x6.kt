/*
 * Builds a FlexipassApiImpl from the Ktor HttpClient and the TokenProvider resolved from the given
 * Koin scope and returns it typed as Any.
 */
package io.drasalio.acs.di

import io.ktor.client.HttpClient
import io.drasalio.acs.api.FlexipassApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x6 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The HttpClient is resolved first, then the TokenProvider. A missing definition for either
     * makes Koin throw.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        FlexipassApiImpl(
            scope.get<HttpClient>(),
            scope.get<TokenProvider>()
        )
}
