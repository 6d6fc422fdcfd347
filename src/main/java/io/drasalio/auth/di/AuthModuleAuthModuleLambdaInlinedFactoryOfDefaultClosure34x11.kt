/*
 * Constructs a ResendConfirmationUseCaseImpl from an AuthRepository, a Gson and AppResources
 * resolved from the Koin scope; nothing is read from the parameter holder.
 */
package io.drasalio.auth.di

import com.google.gson.Gson
import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.signIn.ResendConfirmationUseCaseImpl
import io.drasalio.core.resources.AppResources
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x11 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The result is typed Any, so the caller must cast it.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any =
        ResendConfirmationUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<Gson>(),
            scope.get<AppResources>(),
        )
}
