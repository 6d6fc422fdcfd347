/*
 * Koin factory function for GetSecomDoorListUseCaseImpl that resolves SettingsRepository and
 * SecomRepository from the scope and passes them in that order.
 */
package io.drasalio.acs.di

import io.drasalio.acs.data.SecomRepository
import io.drasalio.acs.domain.usecase.secom.GetSecomDoorListUseCaseImpl
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AcsModuleAcsModuleLambdaInlinedFactoryOfDefaultClosure44x10 : Function2<Scope, ParametersHolder, GetSecomDoorListUseCaseImpl> {
    /**
     * It shares both dependency types with the OpenSecomDoorUseCaseImpl factory, so the two use
     * cases get whatever bindings those types have.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSecomDoorListUseCaseImpl = GetSecomDoorListUseCaseImpl(
        scope.get<SettingsRepository>(),
        scope.get<SecomRepository>(),
    )
}
