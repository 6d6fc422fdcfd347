/*
 * Creates a TicketingRepositoryImpl on demand by pulling its two collaborators, the API client and
 * the token provider, out of a Koin scope.
 */
package io.drasalio.ticketing.di

import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.ticketing.api.TicketingApi
import io.drasalio.ticketing.data.TicketingRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TicketingModuleTicketingModuleLambdaInlinedSingleOfDefaultClosure24x1 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed as Any, so the caller must cast it, and each scope.get throws if the
     * scope has no matching definition.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Any = TicketingRepositoryImpl(
        api = scope.get<TicketingApi>(),
        provider = scope.get<TokenProvider>(),
    )
}
