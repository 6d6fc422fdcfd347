/*
 * Koin definition that builds GetIsEligibleForNotificationPermissionRequestUseCaseImpl from the
 * system permissions repository and the preferences repository resolved from the scope.
 */
package io.drasalio.core.di

import io.drasalio.core.data.other.SystemPermissionsRepository
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.systemPermissions.GetIsEligibleForNotificationPermissionRequestUseCaseImpl

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x19 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val systemPermissionsRepository: SystemPermissionsRepository = scope.get()
        val preferencesRepository: PreferencesRepository = scope.get()
        // Both repositories are passed in the constructor's declared order, system permissions
        // first and preferences second; if either has no definition in the scope, get() above
        // throws before construction.
        return GetIsEligibleForNotificationPermissionRequestUseCaseImpl(
            systemPermissionsRepository,
            preferencesRepository,
        )
    }
}
