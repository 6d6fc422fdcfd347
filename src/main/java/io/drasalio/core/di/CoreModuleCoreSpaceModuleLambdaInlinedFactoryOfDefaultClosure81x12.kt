/*
 * Koin definition that builds LogoutUseCase from the profile repository and three use cases
 * resolved from the scope: LogoutFromMessengerUseCase, HideMessengerUseCase and StopAirfobUseCase.
 */
package io.drasalio.core.di

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.airfob.StopAirfobUseCase
import io.drasalio.core.domain.useCase.LogoutUseCase
import io.drasalio.core.domain.useCase.messenger.HideMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the concrete LogoutUseCase type, which is the type that
 * CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x13 asks the scope for when it
 * builds LogoutAndRestartUseCaseImpl.
 */
class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x12 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val profileRepository: ProfileRepository = scope.get()
        val logoutFromMessengerUseCase: LogoutFromMessengerUseCase = scope.get()
        val hideMessengerUseCase: HideMessengerUseCase = scope.get()
        val stopAirfobUseCase: StopAirfobUseCase = scope.get()
        return LogoutUseCase(
            profileRepository,
            logoutFromMessengerUseCase,
            hideMessengerUseCase,
            stopAirfobUseCase,
        )
    }
}
