/*
 * Gives Koin a factory that returns a new AccessyFragmentViewModel; its constructor takes no
 * arguments, so nothing is resolved from the scope.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.presentation.accessy.AccessyFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x5 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return AccessyFragmentViewModel()
    }
}
