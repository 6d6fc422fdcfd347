/*
 * Builds a MyEventsViewModel with a GetMonthDetailUseCase looked up in the scope, but declares the
 * result as the base ViewModel type.
 */
package io.drasalio.services.di

import androidx.lifecycle.ViewModel
import io.drasalio.services.domain.usecase.myevents.GetMonthDetailUseCase
import io.drasalio.services.presentation.myevents.vm.MyEventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServicesModuleServicesModuleLambdaInlinedViewModelOfDefaultClosure39x1 : Function2<Scope, ParametersHolder, ViewModel> {
  /**
   * The declared return type hides the concrete class, so callers see only ViewModel unless they
   * cast.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = MyEventsViewModel(scope.get<GetMonthDetailUseCase>())
}
