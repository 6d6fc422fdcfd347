/*
 * Builds an AcsAirfobRepositoryImpl from six dependencies resolved from the given Koin scope and
 * returns it typed as Any. The dependencies are an Android Context, a SupremaAc, app resources,
 * preferences, settings and the AirfobApi.
 */
package io.drasalio.acs.di

import android.content.Context

import com.belrevo.android.libsupremaac.SupremaAc

import io.drasalio.acs.data.AirfobApi
import io.drasalio.acs.data.impl.AcsAirfobRepositoryImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedSingleOfDefaultClosure44x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Lookups run in argument order, and the first type without a definition makes Koin throw
     * before the repository is built. A Context must therefore be registered in the scope.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        AcsAirfobRepositoryImpl(
            scope.get<Context>(),
            scope.get<SupremaAc>(),
            scope.get<AppResources>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<AirfobApi>()
        )
}
