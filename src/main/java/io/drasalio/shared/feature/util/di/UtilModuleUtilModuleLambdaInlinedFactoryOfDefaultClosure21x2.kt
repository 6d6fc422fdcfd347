/*
 * Creates PremovingChecklistViewModel for Koin from the scope passed to invoke.
 */
package io.drasalio.shared.feature.util.di

import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilModuleUtilModuleLambdaInlinedFactoryOfDefaultClosure21x2 : Function2<Scope, ParametersHolder, PremovingChecklistViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PremovingChecklistViewModel {
        // Each scope.get() takes its type from the parameter at its position, so reordering the
        // constructor's parameters needs no change here.
        return PremovingChecklistViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
