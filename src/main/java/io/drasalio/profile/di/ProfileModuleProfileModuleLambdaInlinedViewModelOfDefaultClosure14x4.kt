/*
 * Gives Koin a ProfileViewModel, returned as the base ViewModel type. invoke pulls five use cases
 * from the Scope by type, with no qualifier or parameters. They cover the person, the current
 * space, unit-information visibility, payment availability and the external payments URL, and the
 * view model is then constructed from them.
 */
package io.drasalio.profile.di

import androidx.lifecycle.ViewModel

import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCase
import io.drasalio.profile.presentation.profile.ProfileViewModel
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCase
import io.drasalio.shared.feature.profile.domain.usecase.GetExternalPaymentsUrlUseCase
import io.drasalio.shared.feature.profile.domain.usecase.GetPaymentsAvailableUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedViewModelOfDefaultClosure14x4 :
    Function2<Scope, ParametersHolder, ViewModel> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      ViewModel {
    val getPersonUseCase = scope.get<GetPersonUseCase>(
        null,
        null,
    )
    // The lookups run in sequence; if any definition is missing, Koin throws and the remaining
    // lookups and the constructor are skipped.
    val getCurrentSpaceUseCase = scope.get<GetCurrentSpaceUseCase>(
        null,
        null,
    )
    val isUnitInformationVisibleUseCase = scope.get<IsUnitInformationVisibleUseCase>(
        null,
        null,
    )
    val getPaymentsAvailableUseCase = scope.get<GetPaymentsAvailableUseCase>(
        null,
        null,
    )
    val getExternalPaymentsUrlUseCase = scope.get<GetExternalPaymentsUrlUseCase>(
        null,
        null,
    )
    // The arguments go in positionally, in the same order they were resolved.
    return ProfileViewModel(
      getPersonUseCase,
      getCurrentSpaceUseCase,
      isUnitInformationVisibleUseCase,
      getPaymentsAvailableUseCase,
      getExternalPaymentsUrlUseCase
    )
  }
}
