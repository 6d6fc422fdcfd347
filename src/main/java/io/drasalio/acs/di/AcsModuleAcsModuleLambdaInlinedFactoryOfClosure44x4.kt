/*
 * Supplies a GetHidCardsUseCaseImpl to Koin built from AcsHidRepository, PreferencesRepository,
 * SettingsRepository and AppResources taken from the scope. Because the class is internal, only
 * code in the same module can refer to it.
 */
package io.drasalio.acs.di

import io.drasalio.acs.domain.usecase.hid.GetHidCardsUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcsModuleAcsModuleLambdaInlinedFactoryOfClosure44x4 : Function2<Scope, ParametersHolder, GetHidCardsUseCaseImpl> {
    /**
     * Every dependency comes from the scope, so the result reflects whatever definitions are
     * registered there, and Koin throws if one is absent.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetHidCardsUseCaseImpl = GetHidCardsUseCaseImpl(
        scope.get<AcsHidRepository>(),
        scope.get<PreferencesRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<AppResources>(),
    )
}
