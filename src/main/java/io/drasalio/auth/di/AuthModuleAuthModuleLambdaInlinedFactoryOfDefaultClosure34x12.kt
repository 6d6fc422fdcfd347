/*
 * Assembles a ConfirmRegistrationUseCaseImpl from six dependencies taken from the Koin scope: the
 * auth, preferences, settings and space repositories, plus the JoinToSpaceUseCase and
 * UpdateFCMTokenUseCase interfaces.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.auth.domain.useCase.signIn.ConfirmRegistrationUseCaseImpl
import io.drasalio.auth.domain.useCase.signIn.UpdateFCMTokenUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x12 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The two use cases are resolved by interface type, so the scope's binding for each decides
     * which implementation is injected. Each lookup throws if its type has no definition.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ConfirmRegistrationUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<SpaceRepository>(),
            scope.get<JoinToSpaceUseCase>(),
            scope.get<UpdateFCMTokenUseCase>(),
        )
}
