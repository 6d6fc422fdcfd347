/*
 * Gives Koin an MFAViewModel, returned as the base ViewModel type. It is built from the TOTP
 * generate, validate and remove use cases, which invoke resolves from the Scope by type alone.
 */
package io.drasalio.profile.di

import androidx.lifecycle.ViewModel

import io.drasalio.profile.presentation.mfa.MFAViewModel
import io.drasalio.totp.domain.useCase.GenerateTOTPUseCase
import io.drasalio.totp.domain.useCase.RemoveTotpUseCase
import io.drasalio.totp.domain.useCase.ValidateTotpUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ProfileModuleProfileModuleLambdaInlinedViewModelOfDefaultClosure14x2 :
    Function2<Scope, ParametersHolder, ViewModel> {
  public override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder):
      ViewModel {
    val generateTotpUseCase = scope.get<GenerateTOTPUseCase>(
        null,
        null,
    )
    val validateTotpUseCase = scope.get<ValidateTotpUseCase>(
        null,
        null,
    )
    val removeTotpUseCase = scope.get<RemoveTotpUseCase>(
        null,
        null,
    )
    // All three lookups finish before construction, so a missing definition throws and no
    // MFAViewModel is made.
    return MFAViewModel(generateTotpUseCase, validateTotpUseCase, removeTotpUseCase)
  }
}
