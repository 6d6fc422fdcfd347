/*
 * Returns a new AndroidPhoneNumberValidator on each call. The return type is inferred as that
 * class, which still satisfies Function2's Any result.
 */
package io.drasalio.core.di

import io.drasalio.core.utils.AndroidPhoneNumberValidator

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x23 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AndroidPhoneNumberValidator()
}
