/*
 * Creates an AndroidLinkOpenerImpl around the Context resolved from the Koin scope. The passed
 * parameters are unused, so the result depends only on the scope.
 */
package io.drasalio.core.di

import android.content.Context

import io.drasalio.core.utils.AndroidLinkOpenerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x21 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        AndroidLinkOpenerImpl(scope.get<Context>())
}
