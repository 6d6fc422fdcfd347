/*
 * Builds SetPremovingActionAsDoneUseCaseImpl when Koin calls this function, with its dependency
 * looked up in the scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.SetPremovingActionAsDoneUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x9 : Function2<Scope, ParametersHolder, SetPremovingActionAsDoneUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetPremovingActionAsDoneUseCaseImpl {
        // Each call returns a separately constructed use case.
        return SetPremovingActionAsDoneUseCaseImpl(scope.get())
    }
}
