/*
 * Wires up an ActivateCardUseCaseImpl for Koin, injecting SetupHidUseCase along with the HID
 * repository, preferences and settings. Card activation therefore depends on whatever definition
 * the graph provides for SetupHidUseCase.
 */
package io.drasalio.acs.di

import io.drasalio.acs.domain.usecase.SetupHidUseCase
import io.drasalio.acs.domain.usecase.hid.ActivateCardUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x5 : Function2<Scope, ParametersHolder, ActivateCardUseCaseImpl> {
    /**
     * SetupHidUseCase is resolved first, and building it may run the SetupHidUseCaseImpl factory
     * if the scope binds that type to it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivateCardUseCaseImpl =
        ActivateCardUseCaseImpl(
            scope.get<SetupHidUseCase>(),
            scope.get<AcsHidRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
        )
}
