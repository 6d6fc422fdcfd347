/*
 * Internal factory function that gives Koin a GetFlexipassDoorListUseCaseImpl built from the
 * SettingsRepository and FlexipassRepository found in the scope.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.FlexipassRepository
import io.drasalio.acs.domain.usecase.flexipass.GetFlexipassDoorListUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x12 : Function2<Scope, ParametersHolder, GetFlexipassDoorListUseCaseImpl> {
    /**
     * Uses the same settings-then-repository order as the Secom door-list factory. If the
     * constructor's parameter order changes, these lookups must be reordered to match.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFlexipassDoorListUseCaseImpl =
        GetFlexipassDoorListUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<FlexipassRepository>(),
        )
}
