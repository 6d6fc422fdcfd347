/*
 * Koin definition that wires ExtendTokenUseCaseImpl with the core repository, the settings
 * repository and the kotlinx-datetime Clock, all taken from the resolving scope.
 */
package io.drasalio.core.di

import io.drasalio.core.data.core.CoreRepository
import io.drasalio.core.domain.useCase.core.ExtendTokenUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlin.jvm.functions.Function2

import kotlinx.datetime.Clock

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x1 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val coreRepository: CoreRepository = scope.get()
        val settingsRepository: SettingsRepository = scope.get()
        // The Clock is looked up in the scope, so the use case receives whichever Clock is
        // registered there.
        val clock: Clock = scope.get()
        return ExtendTokenUseCaseImpl(coreRepository, settingsRepository, clock)
    }
}
