/*
 * Supplies Koin with a GetInvitationParametersUseCase whose only dependency, the AuthRepository,
 * is resolved from the scope on each call.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.GetInvitationParametersUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x7 : Function2<Scope, ParametersHolder, GetInvitationParametersUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetInvitationParametersUseCase {
        // The AuthRepository type is requested here, while the single definition builds
        // AuthRepositoryImpl. The lookup succeeds only if that implementation is bound to the
        // AuthRepository type.
        return GetInvitationParametersUseCase(
            scope.get<AuthRepository>(),
        )
    }
}
