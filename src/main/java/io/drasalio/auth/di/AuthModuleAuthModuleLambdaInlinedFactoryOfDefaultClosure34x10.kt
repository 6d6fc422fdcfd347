/*
 * Creates an UpdateFCMTokenUseCaseImpl wired to a FirebaseMessaging instance and a
 * PreferencesRepository, both looked up in the supplied Koin scope; the parameter holder is
 * ignored.
 */
package io.drasalio.auth.di

import com.google.firebase.messaging.FirebaseMessaging
import io.drasalio.auth.domain.useCase.signIn.UpdateFCMTokenUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x10 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): Any {
        // Lookups run in this order, so a missing FirebaseMessaging definition throws before the
        // repository is resolved.
        val firebaseMessaging = scope.get<FirebaseMessaging>()
        val preferencesRepository = scope.get<PreferencesRepository>()
        return UpdateFCMTokenUseCaseImpl(
            firebaseMessaging,
            preferencesRepository,
        )
    }
}
