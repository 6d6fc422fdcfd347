/*
 * Gives Koin a ChangePasswordViewModel, returned as the base androidx ViewModel type and wired
 * with ValidatePasswordUseCase, ValidatePasswordsUseCase and ChangePasswordUseCase. invoke fetches
 * the three from the resolving Scope in that order, each by type with no qualifier or parameters,
 * and then constructs the view model.
 */
package io.drasalio.profile.di

import androidx.lifecycle.ViewModel

import io.drasalio.profile.domain.useCase.ChangePasswordUseCase
import io.drasalio.profile.presentation.passwordChange.ChangePasswordViewModel
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordUseCase
import io.drasalio.shared.feature.util.domain.usecase.ValidatePasswordsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedViewModelOfDefaultClosure14x1 :
    Function2<Scope, ParametersHolder, ViewModel> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      ViewModel {
    val validatePasswordUseCase = scope.get<ValidatePasswordUseCase>(
        null,
        null,
    )
    val validatePasswordsUseCase = scope.get<ValidatePasswordsUseCase>(
        null,
        null,
    )
    val changePasswordUseCase = scope.get<ChangePasswordUseCase>(
        null,
        null,
    )
    // The arguments are positional, so they must stay in the constructor's parameter order. A
    // failed lookup above throws before this line is reached, so no partly built view model
    // results.
    return ChangePasswordViewModel(
      validatePasswordUseCase,
      validatePasswordsUseCase,
      changePasswordUseCase
    )
  }
}
