/*
 * Builds a LoginViewModel from five scope lookups and returns it typed as the plain ViewModel
 * supertype. The lookups are stored preferences, settings, the sign-in use case, and the email and
 * phone-number validators.
 */
package io.drasalio.mypup.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.util.ValidateEmailUseCase
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.mypup.domain.usecase.MyPupSignInUseCase
import io.drasalio.mypup.presentation.viewmodel.LoginViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MyPupModuleMyPupModuleLambdaInlinedViewModelOfDefaultClosure21x2 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ViewModel {
        // The lookups run top to bottom before the constructor runs. A missing definition for any
        // of the five types makes Koin throw, and no view model is created. The sign-in use case
        // and both validators are fetched by interface, so the concrete classes depend on the
        // scope's bindings.
        return LoginViewModel(
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<MyPupSignInUseCase>(),
            scope.get<ValidateEmailUseCase>(),
            scope.get<ValidatePhoneNumberUseCase>(),
        )
    }
}
