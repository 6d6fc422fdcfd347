/*
 * Creates an AcsFragmentViewModel by pulling its eleven collaborators from the given Koin scope.
 * They range from app resources and preferences to the messenger show and hide use cases, the
 * Airfob enablement check and card issuing.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel

import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.SetupSaltoAcsUseCase
import io.drasalio.acs.domain.usecase.airfob.IssueAirfobCardUseCase
import io.drasalio.acs.presentation.cards.AcsFragmentViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.ShowMessengerUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceUseCase
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The result is typed as ViewModel rather than Any, so callers get the lifecycle type without a
 * cast.
 */
class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x1 : Function2<Scope, ParametersHolder, ViewModel> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // The arguments are positional and resolved left to right, so their order must follow the
        // constructor. Any type missing from the scope makes Koin throw before the view model is
        // built.
        return AcsFragmentViewModel(
            scope.get<AppResources>(),
            scope.get<SetupSaltoAcsUseCase>(),
            scope.get<GetAcsUseCase>(),
            scope.get<GetCurrentSpaceUseCase>(),
            scope.get<AcsHidRepository>(),
            scope.get<GetAcsSettingsUseCase>(),
            scope.get<PreferencesRepository>(),
            scope.get<HideMessengerUseCase>(),
            scope.get<ShowMessengerUseCase>(),
            scope.get<IsAirfobEnabledUseCase>(),
            scope.get<IssueAirfobCardUseCase>(),
        )
    }
}
