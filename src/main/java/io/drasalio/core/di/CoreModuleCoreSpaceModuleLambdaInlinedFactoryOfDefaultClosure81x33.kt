/*
 * Assembles an InitUserSessionUseCase from five scope-resolved collaborators: settings storage,
 * permission fetching, target lookup, tenant caching and Firebase user setup. The ParametersHolder
 * is never read.
 */
package io.drasalio.core.di

import io.drasalio.core.domain.useCase.core.InitUserSessionUseCase
import io.drasalio.core.domain.useCase.core.InitializeFirebaseUserUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x33 : Function2<Scope, ParametersHolder, Any> {
    /**
     * The InitializeFirebaseUserUseCase argument is itself resolved from the scope, so this
     * factory depends on a separate definition for that type. The five lookups run in argument
     * order, and the first one missing aborts construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        InitUserSessionUseCase(
            scope.get<SettingsRepository>(),
            scope.get<GetAndSavePermissionsUseCase>(),
            scope.get<GetMyTargetUseCase>(),
            scope.get<CacheTenantDetailsUseCase>(),
            scope.get<InitializeFirebaseUserUseCase>()
        )
}
