/*
 * Supplies Koin with a factory for AirfobSettingsFragmentViewModel: invoke pulls five
 * collaborators out of the scope and passes them by name into the constructor.
 */
package io.drasalio.acs.di

import androidx.lifecycle.ViewModel
import io.drasalio.acs.domain.usecase.airfob.RemoveAirfobCardUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobRunInBackgroundUseCase
import io.drasalio.acs.domain.usecase.airfob.UpdateAirfobUseNfcUseCase
import io.drasalio.acs.presentation.airfob.AirfobSettingsFragmentViewModel
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedViewModelOfDefaultClosure44x4 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Named arguments bind each resolved instance to its constructor slot, so the order of
        // these lines does not matter; any type absent from the scope throws during creation.
        return AirfobSettingsFragmentViewModel(
            resources = scope.get<AppResources>(),
            preferences = scope.get<PreferencesRepository>(),
            removeAirfobCard = scope.get<RemoveAirfobCardUseCase>(),
            updateAirfobUseNfcUseCase = scope.get<UpdateAirfobUseNfcUseCase>(),
            updateAirfobRunInBackgroundUseCase = scope.get<UpdateAirfobRunInBackgroundUseCase>()
        )
    }
}
