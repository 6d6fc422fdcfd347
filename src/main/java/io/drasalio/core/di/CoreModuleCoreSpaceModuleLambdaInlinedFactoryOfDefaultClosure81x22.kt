/*
 * Returns a new AndroidEmailValidator on each call and needs nothing from either the scope or the
 * parameters.
 */
package io.drasalio.core.di

import io.drasalio.core.utils.AndroidEmailValidator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x22 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = AndroidEmailValidator()
}
