/*
 * Creates the SignInFragmentViewModel for Koin by resolving eight dependencies from the scope.
 * These are the app resources, six sign-in and account use cases, and a TOTP recovery use case
 * from another feature package.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.domain.useCase.IsSSOSupportedUseCase
import io.drasalio.auth.domain.useCase.signIn.ClearSettingsAuthTokenUseCase
import io.drasalio.auth.domain.useCase.signIn.ConfirmRegistrationUseCase
import io.drasalio.auth.domain.useCase.signIn.ResendConfirmationUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCase
import io.drasalio.auth.domain.useCase.signIn.UpdatePreferencesUserEmailUseCase
import io.drasalio.auth.presentation.screen.singIn.SignInFragmentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.totp.domain.useCase.RecoverTotpUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x2 : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The arguments are positional and resolved in the listed order. IsSSOSupportedUseCase is
        // requested by its interface type, while its factory builds IsSSOSupportedUseCaseImpl.
        // That implementation must be bound to the interface, or this lookup throws and no view
        // model is created.
        return SignInFragmentViewModel(
            scope.get<AppResources>(),
            scope.get<ClearSettingsAuthTokenUseCase>(),
            scope.get<ConfirmRegistrationUseCase>(),
            scope.get<IsSSOSupportedUseCase>(),
            scope.get<RecoverTotpUseCase>(),
            scope.get<ResendConfirmationUseCase>(),
            scope.get<SignInUseCase>(),
            scope.get<UpdatePreferencesUserEmailUseCase>(),
        )
    }
}
