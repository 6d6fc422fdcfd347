/*
 * Builds a SetHasShownNotificationPermissionUseCaseImpl from the PreferencesRepository resolved
 * out of the Koin scope on each call. The ParametersHolder is ignored, and scope.get throws if no
 * PreferencesRepository is defined.
 */
package io.drasalio.core.di

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.systemPermissions.SetHasShownNotificationPermissionUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreModuleCoreSpaceModuleLambdaInlinedFactoryOfDefaultClosure81x20 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        SetHasShownNotificationPermissionUseCaseImpl(scope.get<PreferencesRepository>())
}
