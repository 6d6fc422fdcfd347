/*
 * Builds a GetOnAppRecreatedUseCase around the AppEventBroadcaster taken from the given Koin
 * scope, which is the same dependency type the RecreateAppUseCase factory resolves.
 */
package io.drasalio.core.di

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.domain.useCase.core.GetOnAppRecreatedUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x39 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = GetOnAppRecreatedUseCase(
        scope.get<AppEventBroadcaster>()
    )
}
