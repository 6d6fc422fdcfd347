/*
 * Koin definition that constructs GetNewSessionTokenUseCaseImpl from the settings repository, the
 * core repository and the Clock found in the resolving scope.
 */
package io.drasalio.core.di

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.GetNewSessionTokenUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.jvm.functions.Function2

import kotlinx.datetime.Clock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x14 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val settingsRepository: SettingsRepository = scope.get()
        val coreRepository: CoreRepository = scope.get()
        val clock: Clock = scope.get()
        // The settings repository comes first here, whereas the ExtendTokenUseCaseImpl factory
        // passes the core repository first; each call must match its own constructor's parameter
        // order.
        return GetNewSessionTokenUseCaseImpl(settingsRepository, coreRepository, clock)
    }
}
