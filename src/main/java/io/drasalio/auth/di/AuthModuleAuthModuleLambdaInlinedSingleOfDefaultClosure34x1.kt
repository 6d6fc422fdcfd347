/*
 * Builds the AuthRepositoryImpl for Koin from the legacy and current auth APIs, an
 * AwaitEventFeedbackUseCase and the preferences repository, all pulled from the scope.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthApi
import io.drasalio.auth.data.AuthApiLegacy
import io.drasalio.auth.data.AuthRepositoryImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedSingleOfDefaultClosure34x1 : Function2<Scope, ParametersHolder, AuthRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthRepositoryImpl {
        // Several factories request the AuthRepository type, so they resolve only if the
        // definition using this lambda exposes this implementation under that type.
        return AuthRepositoryImpl(
            scope.get<AuthApiLegacy>(),
            scope.get<AuthApi>(),
            scope.get<AwaitEventFeedbackUseCase>(),
            scope.get<PreferencesRepository>(),
        )
    }
}
