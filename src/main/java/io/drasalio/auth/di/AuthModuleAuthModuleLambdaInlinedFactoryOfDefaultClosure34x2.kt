/*
 * Assembles a SignInUseCaseImpl from eight dependencies resolved out of the Koin scope: the
 * preferences, auth, space and settings repositories, a Gson, AppResources, and the
 * JoinToSpaceUseCase and UpdateFCMTokenUseCase interfaces.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.auth.domain.useCase.signIn.SignInUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.UpdateFCMTokenUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x2 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Arguments are resolved from left to right in constructor order, so a missing definition
     * throws at the first type that can't be resolved. The two use cases come in through their
     * interfaces.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        SignInUseCaseImpl(
            scope.get<PreferencesRepository>(),
            scope.get<AuthRepository>(),
            scope.get<SpaceRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<Gson>(),
            scope.get<AppResources>(),
            scope.get<JoinToSpaceUseCase>(),
            scope.get<UpdateFCMTokenUseCase>(),
        )
}
