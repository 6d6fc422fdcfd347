/*
 * Creates a PremovingOverviewViewModel from six scope-resolved use cases. It shares the space,
 * address, time-until-moving and first-name lookups with the welcome factory, but takes the
 * description use case instead of the title one and adds the actions list.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetPremovingActionsUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCase
import io.drasalio.shared.feature.premoving.presentation.screen.overview.PremovingOverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x4 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The arguments are positional, so this sequence must match the constructor's parameters;
        // they resolve left to right.
        return PremovingOverviewViewModel(
            scope.get<GetMySpaceUseCase>(),
            scope.get<GetMyUnitAddressUseCase>(),
            scope.get<GetMyTimeUntilMovingUseCase>(),
            scope.get<GetMySpacePremovingDescriptionUseCase>(),
            scope.get<GetUserFirstNameUseCase>(),
            scope.get<GetPremovingActionsUseCase>()
        )
    }
}
