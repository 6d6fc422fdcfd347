/*
 * Builds an OpenSecomDoorUseCaseImpl for Koin from the same two scope lookups as the door-list
 * factory, SettingsRepository first and then SecomRepository.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.SecomRepository
import io.drasalio.acs.domain.usecase.secom.OpenSecomDoorUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x11 : Function2<Scope, ParametersHolder, OpenSecomDoorUseCaseImpl> {
    /**
     * Each invoke returns a new OpenSecomDoorUseCaseImpl. Whether the repositories are shared
     * depends on how their own definitions are declared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpenSecomDoorUseCaseImpl = OpenSecomDoorUseCaseImpl(
        scope.get<SettingsRepository>(),
        scope.get<SecomRepository>(),
    )
}
