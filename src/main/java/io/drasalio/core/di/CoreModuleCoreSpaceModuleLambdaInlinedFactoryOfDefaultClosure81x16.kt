/*
 * Koin definition that builds GoogleLoginDataSourceImpl from the Android Context and app resources
 * held in the resolving scope.
 */
package io.drasalio.core.di

import android.content.Context

import io.drasalio.core.data.profile.GoogleLoginDataSourceImpl
import io.drasalio.core.resources.AppResources

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x16 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The Context comes from the Koin scope, so a Context definition must be present there or
        // get() throws.
        val context: Context = scope.get()
        val appResources: AppResources = scope.get()
        return GoogleLoginDataSourceImpl(context, appResources)
    }
}
