/*
 * Creates an UpdateInvitationCodeUseCaseImpl around the PreferencesRepository resolved from the
 * Koin scope, without reading the parameter holder.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.UpdateInvitationCodeUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x16 : Function2<Scope, ParametersHolder, Any> {
    /**
     * Throws if the scope has no PreferencesRepository definition.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = UpdateInvitationCodeUseCaseImpl(scope.get<PreferencesRepository>())
}
