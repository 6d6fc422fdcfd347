/*
 * Provides GetVendorByIdUseCaseImpl by resolving a ServicesRepository from the Koin scope and
 * passing it to the constructor.
 */
package io.drasalio.services.di

import io.drasalio.services.data.ServicesRepository
import io.drasalio.services.domain.usecase.GetVendorByIdUseCaseImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x3 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The scope must hold a ServicesRepository definition, otherwise this lookup throws.
        val repository = scope.get<ServicesRepository>()
        return GetVendorByIdUseCaseImpl(
            repository
        )
    }
}
