/*
 * Gives Koin a factory for ParakeyFragmentViewModel, built with its no-argument constructor, so
 * the scope supplies no dependencies here.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.presentation.parakey.ParakeyFragmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x6 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ParakeyFragmentViewModel()
    }
}
