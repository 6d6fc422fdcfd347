/*
 * Builds an IsInviteUserAvailableUseCaseImpl from the settings repository and the app info
 * provider resolved in the Koin scope.
 */
package io.drasalio.shared.feature.myspace.di

import io.drasalio.shared.feature.myspace.domain.usecase.IsInviteUserAvailableUseCaseImpl
import io.drasalio.shared.feature.util.domain.provider.AppInfoProvider
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MySpaceModuleMySpaceModuleLambdaInlinedFactoryOfDefaultClosure30x6 : (Scope, ParametersHolder) -> IsInviteUserAvailableUseCaseImpl {
    /**
     * The settings repository is resolved before the app info provider, and both are passed in the
     * constructor's order. A missing binding for either makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsInviteUserAvailableUseCaseImpl =
        IsInviteUserAvailableUseCaseImpl(
            scope.get<SettingsRepository>(),
            scope.get<AppInfoProvider>(),
        )
}
