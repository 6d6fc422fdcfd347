/*
 * Supplies Koin with a SignUpSsoUseCaseImpl built from four dependencies looked up in the scope
 * given to invoke.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.signUp.SignUpSsoUseCaseImpl
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x24 : Function2<Scope, ParametersHolder, SignUpSsoUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpSsoUseCaseImpl {
        // Unlike the email-password sign-up factory, no PreferencesRepository is fetched here. The
        // arguments are positional, so their order must match this constructor's parameters.
        return SignUpSsoUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<Gson>(),
            scope.get<AppResources>(),
        )
    }
}
