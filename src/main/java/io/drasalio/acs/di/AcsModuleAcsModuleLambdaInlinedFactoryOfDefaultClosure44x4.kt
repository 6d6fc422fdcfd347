/*
 * Supplies a StopAirfobUseCaseImpl to Koin from the same three scope lookups as the start factory:
 * GetAirfobSpaceIdsUseCase, AcsAirfobRepository and SettingsRepository.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.AcsAirfobRepository
import io.drasalio.acs.domain.usecase.airfob.StopAirfobUseCaseImpl
import io.drasalio.shared.feature.acs.domain.usecase.GetAirfobSpaceIdsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x4 : Function2<Scope, ParametersHolder, StopAirfobUseCaseImpl> {
    /**
     * Each invoke builds a new StopAirfobUseCaseImpl. Whether it shares repository instances with
     * the start use case depends on those types' own definitions.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StopAirfobUseCaseImpl =
        StopAirfobUseCaseImpl(
            scope.get<GetAirfobSpaceIdsUseCase>(),
            scope.get<AcsAirfobRepository>(),
            scope.get<SettingsRepository>(),
        )
}
