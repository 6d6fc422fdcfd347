/*
 * Builds GetUserFirstNameUseCaseImpl from the Koin scope, with its one dependency resolved by
 * type.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x11 : Function2<Scope, ParametersHolder, GetUserFirstNameUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserFirstNameUseCaseImpl {
        // A fresh use case object is returned on each invoke call.
        return GetUserFirstNameUseCaseImpl(scope.get())
    }
}
