/*
 * Builds an AirfobFragmentViewModel by resolving its six dependencies from the given Koin scope;
 * as a plain two-argument function it can serve as the view model factory that Koin calls with a
 * scope and parameters.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.domain.usecase.GetAcsUseCase
import io.drasalio.acs.domain.usecase.airfob.ActivateAirfobCardUseCase
import io.drasalio.acs.presentation.airfob.AirfobFragmentViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x3 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each scope.get resolves by type when invoke runs, so a type with no definition in the
        // scope makes this call throw and no view model is built.
        return AirfobFragmentViewModel(
            resources = scope.get<AppResources>(),
            acsUseCase = scope.get<GetAcsUseCase>(),
            startAirfobUseCase = scope.get<StartAirfobUseCase>(),
            activateAirfobCardUseCase = scope.get<ActivateAirfobCardUseCase>(),
            preference = scope.get<PreferencesRepository>(),
            settings = scope.get<SettingsRepository>()
        )
    }
}
