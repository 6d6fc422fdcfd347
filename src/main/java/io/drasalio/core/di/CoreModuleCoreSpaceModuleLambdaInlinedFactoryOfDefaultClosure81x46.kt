/*
 * Creates PreviewLocalFileUseCaseImpl for Koin, handing it the Android Context resolved from the
 * calling scope at the moment the factory is invoked.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.domain.useCase.util.PreviewLocalFileUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x46 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = PreviewLocalFileUseCaseImpl(
        scope.get<Context>()
    )
}
