/*
 * Constructs an AndroidOrigoInitProvider from six scope lookups: the Android Context, preferences,
 * GetAppVersionCodeUseCase, AcsHidRepository, an OrigoMobileKeysApi and an OpenLockTrigger. It is
 * the only factory among these that needs an OrigoMobileKeysApi definition in the graph.
 */
package io.drasalio.acs.di

import android.content.Context
import com.selbevia.origo.api.OrigoMobileKeysApi
import io.drasalio.acs.data.impl.AndroidOrigoInitProvider
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.hid.OpenLockTrigger
import io.drasalio.core.domain.useCase.core.GetAppVersionCodeUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x1 : Function2<Scope, ParametersHolder, AndroidOrigoInitProvider> {
    /**
     * If any of the six lookups fails, Koin throws and no provider is created. Lookups run in
     * argument order, so the earlier dependencies may already have been built by then.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidOrigoInitProvider =
        AndroidOrigoInitProvider(
            scope.get<Context>(),
            scope.get<PreferencesRepository>(),
            scope.get<GetAppVersionCodeUseCase>(),
            scope.get<AcsHidRepository>(),
            scope.get<OrigoMobileKeysApi>(),
            scope.get<OpenLockTrigger>(),
        )
}
