/*
 * Builds a SignUpEmailPasswordUseCaseImpl for Koin. It resolves the constructor's five
 * collaborators from the scope passed to invoke and hands them over by position.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.signUp.SignUpEmailPasswordUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x23 : Function2<Scope, ParametersHolder, SignUpEmailPasswordUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpEmailPasswordUseCaseImpl {
        // Kotlin evaluates these arguments left to right, so the scope lookups run in the listed
        // order. If any type has no reachable definition, Koin throws and no use case is created.
        return SignUpEmailPasswordUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<Gson>(),
            scope.get<AppResources>(),
        )
    }
}
