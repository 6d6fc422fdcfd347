/*
 * Builds a CreateProfileUseCaseImpl for Koin from four scope lookups: the auth, space and
 * preferences repositories, plus a JoinToSpaceUseCase.
 */
package io.drasalio.auth.di

import io.drasalio.auth.data.AuthRepository
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.auth.domain.useCase.createProfile.CreateProfileUseCaseImpl
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AuthModuleAuthModuleLambdaInlinedFactoryOfDefaultClosure34x3 : Function2<Scope, ParametersHolder, CreateProfileUseCaseImpl> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateProfileUseCaseImpl {
        // JoinToSpaceUseCase is itself resolved through Koin, from the factory that builds it out
        // of four dependencies. That definition must be reachable from this scope, or this lookup
        // throws before the constructor runs.
        return CreateProfileUseCaseImpl(
            scope.get<AuthRepository>(),
            scope.get<SpaceRepository>(),
            scope.get<PreferencesRepository>(),
            scope.get<JoinToSpaceUseCase>(),
        )
    }
}
