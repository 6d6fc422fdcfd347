/*
 * Builds the JoinToSpaceUseCase for Koin from the auth, preferences and settings repositories and
 * the app resources.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x6 : Function2<Scope, ParametersHolder, JoinToSpaceUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): JoinToSpaceUseCase {
        // The CreateProfileUseCaseImpl factory asks the scope for this type. The definition using
        // this lambda must therefore be registered by the time a profile-creation use case is
        // requested.
        return JoinToSpaceUseCase(
            scope.get<AuthRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<AppResources>(),
        )
    }
}
