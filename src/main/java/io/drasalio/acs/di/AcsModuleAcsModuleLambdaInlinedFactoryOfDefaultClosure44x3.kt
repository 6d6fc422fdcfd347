/*
 * Koin factory function for StartAirfobUseCaseImpl that resolves GetAirfobSpaceIdsUseCase,
 * AcsAirfobRepository and SettingsRepository from the scope in that order.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.domain.usecase.airfob.StartAirfobUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x3 : Function2<Scope, ParametersHolder, StartAirfobUseCaseImpl> {
    /**
     * It performs the same three lookups in the same order as the StopAirfobUseCaseImpl factory,
     * so start and stop receive the dependencies bound in the same scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartAirfobUseCaseImpl =
        StartAirfobUseCaseImpl(
            scope.get<GetAirfobSpaceIdsUseCase>(),
            scope.get<AcsAirfobRepository>(),
            scope.get<SettingsRepository>(),
        )
}
