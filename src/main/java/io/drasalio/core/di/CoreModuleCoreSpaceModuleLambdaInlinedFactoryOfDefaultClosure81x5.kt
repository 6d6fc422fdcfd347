/*
 * Creates GetMyTargetUseCaseImpl for Koin from five scope-resolved collaborators. It shares
 * CoreRepository, SettingsRepository, Gson and AppResources with the newsfeed-actions factory and
 * adds PreferencesRepository.
 */
package io.drasalio.core.di

import com.google.gson.Gson
import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x5 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Resolution follows argument order, so a missing PreferencesRepository definition fails only
     * after CoreRepository has already been obtained.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any = GetMyTargetUseCaseImpl(
        scope.get<CoreRepository>(),
        scope.get<PreferencesRepository>(),
        scope.get<SettingsRepository>(),
        scope.get<Gson>(),
        scope.get<AppResources>()
    )
}
