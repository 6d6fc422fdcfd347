/*
 * Builds a PhoneDialogViewModel for Koin, giving it the phone validation use case and the settings
 * repository resolved from the scope.
 */
package io.drasalio.newsfeed.di

import androidx.lifecycle.ViewModel
import io.drasalio.core.domain.useCase.util.ValidatePhoneNumberUseCase
import io.drasalio.newsfeed.presentation.phone.PhoneDialogViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewsfeedModuleNewsFeedModuleLambdaInlinedViewModelOfDefaultClosure81x6 : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val validatePhoneNumberUseCase = scope.get<ValidatePhoneNumberUseCase>()
        val repository = scope.get<SettingsRepository>()
        // Arguments go by position, validation use case first, so they must keep the constructor's
        // order.
        return PhoneDialogViewModel(validatePhoneNumberUseCase, repository)
    }
}
