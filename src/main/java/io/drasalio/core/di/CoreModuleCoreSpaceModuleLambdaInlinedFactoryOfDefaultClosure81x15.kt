/*
 * Koin definition that wraps the profile repository resolved from the scope in a new
 * IsLoggedByEmailPasswordUseCase.
 */
package io.drasalio.core.di

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.useCase.IsLoggedByEmailPasswordUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x15 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val profileRepository: ProfileRepository = scope.get()
        // Only one dependency is needed, so the whole definition is a single lookup followed by a
        // constructor call.
        return IsLoggedByEmailPasswordUseCase(profileRepository)
    }
}
