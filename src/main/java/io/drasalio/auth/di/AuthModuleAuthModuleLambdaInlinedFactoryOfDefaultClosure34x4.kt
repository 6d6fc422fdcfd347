/*
 * Supplies Koin with a RequestPasswordResetUseCaseImpl built from the auth repository, app
 * resources and a Gson instance taken from the scope.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.passwordRecovery.RequestPasswordResetUseCaseImpl
import io.drasalio.core.resources.AppResources
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x4 : Function2<Scope, ParametersHolder, RequestPasswordResetUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestPasswordResetUseCaseImpl {
        // The order here is repository, resources, Gson, which differs from the sign-up factories.
        // The positional arguments must follow this constructor's own parameter order.
        return RequestPasswordResetUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<AppResources>(),
            scope.get<Gson>(),
        )
    }
}
