/*
 * Builds IsAccessyOnUseCaseImpl around one dependency fetched from the scope by the type of its
 * sole constructor parameter.
 */
package io.drasalio.services.di

import io.drasalio.services.domain.usecase.IsAccessyOnUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedFactoryOfDefaultClosure39x16 : ((Scope, ParametersHolder) -> Any) {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = IsAccessyOnUseCaseImpl(
        scope.get()
    )
}
