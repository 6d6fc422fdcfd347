/*
 * Creates GetPremovingActionsUseCaseImpl for Koin, resolving a single dependency from the supplied
 * scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x6 : Function2<Scope, ParametersHolder, GetPremovingActionsUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPremovingActionsUseCaseImpl {
        // A new instance comes back from every invoke call.
        return GetPremovingActionsUseCaseImpl(scope.get())
    }
}
