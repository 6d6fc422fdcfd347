/*
 * Builds a PremovingWelcomeViewModel from six use cases that it looks up in the Koin scope it is
 * given. Because the class is a (Scope, ParametersHolder) -> Any function, an instance can be
 * passed wherever a lambda of that shape is expected.
 */
package io.drasalio.shared.feature.premoving.di

import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMyUnitAddressUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingTitleUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMySpacePremovingWelcomeDescriptionUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetMyTimeUntilMovingUseCase
import io.drasalio.shared.feature.premoving.domain.usecase.GetUserFirstNameUseCase
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PremovingWelcomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PremovingModulePremovingModuleLambdaInlinedFactoryOfDefaultClosure17x1 : (Scope, ParametersHolder) -> Any {

    /**
     * The arguments are positional, so they must stay in the constructor's parameter order. They
     * are resolved left to right, and if any lookup has no definition, get throws and no view
     * model is built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = PremovingWelcomeViewModel(
        scope.get<GetMySpaceUseCase>(),
        scope.get<GetMyUnitAddressUseCase>(),
        scope.get<GetMyTimeUntilMovingUseCase>(),
        scope.get<GetMySpacePremovingTitleUseCase>(),
        scope.get<GetMySpacePremovingWelcomeDescriptionUseCase>(),
        scope.get<GetUserFirstNameUseCase>()
    )
}
