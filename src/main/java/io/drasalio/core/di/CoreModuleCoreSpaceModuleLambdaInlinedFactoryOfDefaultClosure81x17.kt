/*
 * Koin definition that returns a new FacebookLoginDataSourceImpl without resolving anything from
 * the scope.
 */
package io.drasalio.core.di

import io.drasalio.core.data.profile.FacebookLoginDataSourceImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x17 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Each call constructs a separate instance, and nothing is cached here.
        return FacebookLoginDataSourceImpl()
    }
}
