/*
 * Builds a RecreateAppUseCase wired to the AppEventBroadcaster resolved from the passed Koin
 * scope; the broadcaster must already be registered there, or resolution throws.
 */
package io.drasalio.core.di

import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.domain.useCase.core.RecreateAppUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x38 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = RecreateAppUseCase(
        scope.get<AppEventBroadcaster>()
    )
}
