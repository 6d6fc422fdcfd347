/*
 * Builds a SpaceDetailsViewModel by pulling four use cases from the Koin scope that calls it and
 * passing them to the view model's constructor. Nothing is read from the call parameters.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCase
import io.drasalio.shared.common.domain.useCase.GetSpaceByIdUseCase
import io.drasalio.shared.common.domain.useCase.HasCurrentSpaceImportantContactsUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCurrentLanguageUseCase
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x24 : (Scope, ParametersHolder) -> SpaceDetailsViewModel {
    /**
     * Each scope.get resolves by type when this runs, in the written order. If any of the four has
     * no definition, the call throws and the view model is never constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpaceDetailsViewModel =
        SpaceDetailsViewModel(
            scope.get<GetCurrentLanguageUseCase>(),
            scope.get<GetSpaceByIdUseCase>(),
            scope.get<GetCurrentSpaceEntranceUseCase>(),
            scope.get<HasCurrentSpaceImportantContactsUseCase>(),
        )
}
