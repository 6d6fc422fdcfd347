/*
 * Assembles a MySpaceViewModel from thirteen use cases looked up in the Koin scope that invokes
 * it. They cover the space, its entrance, permissions, settings, access control and the other
 * imported use cases. The class is a function value of (Scope, ParametersHolder), so Koin can hold
 * it as a definition and call it each time the view model is requested.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetAcsSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceEntranceUseCase
import io.drasalio.shared.common.domain.useCase.GetTenantSettingsUseCase
import io.drasalio.shared.common.domain.useCase.RetrieveSpaceSettingsUseCase
import io.drasalio.shared.feature.acs.domain.usecase.IsAirfobEnabledUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetCustomMenuItemsUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.GetMySpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsBringmeAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsCalvinLivSpaceUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsFlexipassAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsInviteUserAvailableUseCase
import io.drasalio.shared.feature.myspace.domain.usecase.IsSecomAvailableUseCase
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.MySpaceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x25 : (Scope, ParametersHolder) -> MySpaceViewModel {
    /**
     * Arguments are passed by position, so their order must match the MySpaceViewModel
     * constructor's parameter order. The lookups run top to bottom. The first type without a
     * definition throws, and the lookups after it are never made.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MySpaceViewModel =
        MySpaceViewModel(
            scope.get<GetMySpaceUseCase>(),
            scope.get<GetCurrentSpaceEntranceUseCase>(),
            scope.get<IsInviteUserAvailableUseCase>(),
            scope.get<DoesPermissionExistUseCase>(),
            scope.get<RetrieveSpaceSettingsUseCase>(),
            scope.get<GetTenantSettingsUseCase>(),
            scope.get<GetAcsSettingsUseCase>(),
            scope.get<IsAirfobEnabledUseCase>(),
            scope.get<IsSecomAvailableUseCase>(),
            scope.get<IsFlexipassAvailableUseCase>(),
            scope.get<GetCustomMenuItemsUseCase>(),
            scope.get<IsBringmeAvailableUseCase>(),
            scope.get<IsCalvinLivSpaceUseCase>(),
        )
}
