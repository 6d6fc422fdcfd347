/*
 * Creates the profile-creation view model for Koin by resolving the profile, sign-in and
 * email/password sign-up use cases, the preferences repository and AppResources from the scope.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.domain.useCase.createProfile.CreateProfileUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCase
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCase
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x5 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The five lookups run left to right in argument order, and any type that cannot be resolved
     * stops construction with an exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = CreateProfileViewModel(
        scope.get<CreateProfileUseCase>(),
        scope.get<SignInUseCase>(),
        scope.get<SignUpEmailPasswordUseCase>(),
        scope.get<PreferencesRepository>(),
        scope.get<AppResources>()
    )
}
