/*
 * Internal Koin factory function for OpenFlexipassDoorUseCaseImpl, supplied with the scope's
 * SettingsRepository and FlexipassRepository.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.acs.domain.usecase.flexipass.OpenFlexipassDoorUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x13 : Function2<Scope, ParametersHolder, OpenFlexipassDoorUseCaseImpl> {
    /**
     * Both lookups go to the scope Koin passes in, so a FlexipassRepository missing from the graph
     * shows up as an exception here, when the use case is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OpenFlexipassDoorUseCaseImpl =
        OpenFlexipassDoorUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<FlexipassRepository>(),
        )
}
