/*
 * Builds a MyPupApiImpl from a Koin scope, taking an HttpClient, a TokenProvider and an
 * AppInfoProvider out of that scope.
 */
package io.drasalio.mypup.di

import io.ktor.client.HttpClient
import io.drasalio.mypup.data.api.MyPupApiImpl
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedFactoryOfDefaultClosure21x1 : Function2<Scope, ParametersHolder, MyPupApiImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MyPupApiImpl {
        // The three lookups run in argument order and are passed by position. If any type has no
        // definition in the scope, Koin throws before the constructor runs, so no half-built api
        // is returned.
        return MyPupApiImpl(
            scope.get<HttpClient>(),
            scope.get<TokenProvider>(),
            scope.get<AppInfoProvider>(),
        )
    }
}
