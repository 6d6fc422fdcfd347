/*
 * Supplies GetFilenameFromUriUseCaseImpl to Koin, built with the Android Context resolved from the
 * scope; a Context definition must be registered before this factory runs.
 */
package io.drasalio.core.di

import android.content.Context
import io.drasalio.core.domain.useCase.util.GetFilenameFromUriUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x42 : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        GetFilenameFromUriUseCaseImpl(scope.get<Context>())
}
