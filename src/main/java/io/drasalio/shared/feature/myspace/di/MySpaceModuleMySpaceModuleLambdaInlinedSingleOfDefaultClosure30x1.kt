/*
 * Constructs a SpaceRepositoryImpl from the remote SpaceApi, the SettingsSource and an
 * AwaitEventFeedbackUseCase, all taken from the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.AwaitEventFeedbackUseCase
import io.drasalio.shared.feature.myspace.data.repository.SpaceRepositoryImpl
import io.drasalio.shared.feature.myspace.infrastructure.remote.SpaceApi
import io.drasalio.shared.feature.util.data.source.SettingsSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedSingleOfDefaultClosure30x1 : (Scope, ParametersHolder) -> SpaceRepositoryImpl {
    /**
     * The three lookups run in the listed order. The first one without a definition throws, and no
     * repository is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceRepositoryImpl =
        SpaceRepositoryImpl(
            scope.get<SpaceApi>(),
            scope.get<SettingsSource>(),
            scope.get<AwaitEventFeedbackUseCase>(),
        )
}
