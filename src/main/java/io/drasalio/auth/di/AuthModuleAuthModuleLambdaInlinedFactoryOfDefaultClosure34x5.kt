/*
 * Supplies Koin with a ResetPasswordUseCaseImpl, wired with the same three dependencies, in the
 * same order, as the password-reset request factory.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.passwordRecovery.ResetPasswordUseCaseImpl
import io.drasalio.core.resources.AppResources
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x5 : Function2<Scope, ParametersHolder, ResetPasswordUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordUseCaseImpl {
        // Each dependency is fetched anew on every invoke call. Whether the instances are shared
        // depends on how their own definitions are registered.
        return ResetPasswordUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<AppResources>(),
            scope.get<Gson>(),
        )
    }
}
