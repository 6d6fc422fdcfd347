/*
 * Constructs SetAllPremovingStepsSeenUseCaseImpl whenever Koin calls this function with a scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.SetAllPremovingStepsSeenUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x5 : Function2<Scope, ParametersHolder, SetAllPremovingStepsSeenUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetAllPremovingStepsSeenUseCaseImpl {
        // Its one argument is resolved inside invoke, so a missing definition fails when the use
        // case is created.
        return SetAllPremovingStepsSeenUseCaseImpl(scope.get())
    }
}
