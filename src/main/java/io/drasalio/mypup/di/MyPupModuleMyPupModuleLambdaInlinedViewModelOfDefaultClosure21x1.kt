/*
 * Returns a new PickUpPointViewModel, typed as ViewModel.
 */
package io.drasalio.mypup.di

import androidx.lifecycle.ViewModel
import io.drasalio.mypup.presentation.viewmodel.PickUpPointViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedViewModelOfDefaultClosure21x1 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ViewModel {
        // Neither the scope nor the parameters are used, because this view model takes no
        // constructor arguments.
        return PickUpPointViewModel()
    }
}
