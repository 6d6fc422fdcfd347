/*
 * Creates PremovingActionDetailViewModel for Koin, drawing its three constructor arguments from
 * the given scope.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.presentation.screen.details.PremovingActionDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x3 : Function2<Scope, ParametersHolder, PremovingActionDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PremovingActionDetailViewModel {
        // Adding a constructor parameter without a default value needs another scope.get() line
        // here.
        return PremovingActionDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
