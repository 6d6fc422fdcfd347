/*
 * Creates an UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl backed by the scope's
 * PreferencesRepository, returning it as Any and ignoring the parameter holder.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.signUp.UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x17 :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Every call resolves the repository again and constructs a new use case.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any = UpdateIsPhoneNumberRequiredWhenInviteUseCaseImpl(scope.get<PreferencesRepository>())
}
