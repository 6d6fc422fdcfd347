/*
 * Constructs a NotificationsApiImpl from the Ktor HttpClient and TokenProvider that the given Koin
 * scope resolves. Both lookups run on every invoke, so each new instance gets whatever those types
 * are bound to at that moment.
 */
package io.drasalio.core.di

import io.ktor.client.HttpClient
import io.drasalio.core.api.notifications.model.NotificationsApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x40 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = NotificationsApiImpl(
        scope.get<HttpClient>(),
        scope.get<TokenProvider>()
    )
}
