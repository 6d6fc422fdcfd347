/*
 * Builds GetPremovingActionByIndexUseCaseImpl for Koin from one dependency resolved in the given
 * scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionByIndexUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x7 : Function2<Scope, ParametersHolder, GetPremovingActionByIndexUseCaseImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPremovingActionByIndexUseCaseImpl {
        // scope.get() infers what to request from the constructor's parameter type.
        return GetPremovingActionByIndexUseCaseImpl(scope.get())
    }
}
