/*
 * Supplies an AmenityAvailableTimeConverter. It takes no dependencies, so invoke constructs it
 * directly with no scope lookups.
 */
package io.drasalio.services.di

import io.drasalio.services.util.AmenityAvailableTimeConverter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x27 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return AmenityAvailableTimeConverter()
    }
}
