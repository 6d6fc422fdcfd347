/*
 * Supplies Koin with a StoreInvitationCheckResultUseCase built around the PreferencesRepository
 * taken from the scope.
 */
package io.drasalio.auth.di

import io.drasalio.auth.domain.useCase.StoreInvitationCheckResultUseCase
import io.drasalio.core.data.preferences.PreferencesRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x8 : Function2<Scope, ParametersHolder, StoreInvitationCheckResultUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreInvitationCheckResultUseCase {
        // If no PreferencesRepository definition is reachable from the scope, Koin throws here
        // before the constructor runs.
        return StoreInvitationCheckResultUseCase(
            scope.get<PreferencesRepository>(),
        )
    }
}
