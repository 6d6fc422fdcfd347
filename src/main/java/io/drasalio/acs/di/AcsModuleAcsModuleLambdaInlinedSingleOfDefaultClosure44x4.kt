/*
 * Builds a SecomApiImpl on the Ktor HttpClient resolved from the given Koin scope and returns it
 * typed as Any.
 */
package io.drasalio.acs.di

import io.ktor.client.HttpClient
import io.drasalio.acs.api.SecomApiImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x4 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Unlike the Airfob and Flexipass APIs, this one gets no TokenProvider.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any =
        SecomApiImpl(scope.get<HttpClient>())
}
