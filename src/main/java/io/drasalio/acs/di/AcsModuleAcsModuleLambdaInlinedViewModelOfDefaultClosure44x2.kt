/*
 * Creates a HidFragmentViewModel by resolving its eight collaborators from the given Koin scope.
 * They include the HID repository, the HID setup, start and card activation use cases, and the
 * preferences and settings repositories.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel

import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.acs.domain.usecase.hid.ActivateCardUseCase
import io.drasalio.acs.presentation.hid.HidFragmentViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.StartHidUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The result is typed as ViewModel rather than Any, so callers get the lifecycle type without a
 * cast.
 */
class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x2 : Function2<Scope, ParametersHolder, ViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // The arguments are positional, so their order must follow the HidFragmentViewModel
        // constructor. A missing definition for any of these types makes Koin throw before the
        // view model exists.
        return HidFragmentViewModel(
            scope.get<AppResources>(),
            scope.get<SetupHidUseCase>(),
            scope.get<AcsHidRepository>(),
            scope.get<GetAcsUseCase>(),
            scope.get<ActivateCardUseCase>(),
            scope.get<StartHidUseCase>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
        )
    }
}
