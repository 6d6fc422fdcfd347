/*
 * Builds an AirfobApiImpl from the Ktor HttpClient and the TokenProvider resolved from the given
 * Koin scope and returns it typed as Any.
 */
package io.drasalio.acs.di

import io.ktor.client.HttpClient
import io.drasalio.acs.data.AirfobApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x3 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Both lookups use the scope's shared definitions, so this API uses whichever client and token
     * source are registered there.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        AirfobApiImpl(
            scope.get<HttpClient>(),
            scope.get<TokenProvider>()
        )
}
