/*
 * Builds GetAllPremovingStepsSeenUseCaseImpl for Koin from one dependency found in the scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetAllPremovingStepsSeenUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x4 : Function2<Scope, ParametersHolder, GetAllPremovingStepsSeenUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetAllPremovingStepsSeenUseCaseImpl {
        // The dependency's type comes from the constructor signature, not from anything written in
        // this call.
        return GetAllPremovingStepsSeenUseCaseImpl(scope.get())
    }
}
