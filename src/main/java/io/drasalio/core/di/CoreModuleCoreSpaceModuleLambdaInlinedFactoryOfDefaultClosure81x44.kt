/*
 * Produces RemoveFileFromCacheUseCaseImpl for Koin from the scope's Android Context, mirroring the
 * copy-to-cache factory, which takes the same single Context dependency.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.domain.useCase.util.RemoveFileFromCacheUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x44 : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        RemoveFileFromCacheUseCaseImpl(scope.get<Context>())
}
