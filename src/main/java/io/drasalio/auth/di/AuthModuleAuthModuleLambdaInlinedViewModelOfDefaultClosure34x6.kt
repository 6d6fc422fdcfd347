/*
 * Wires the space selection view model into Koin. On each invocation it resolves fifteen
 * collaborators from the scope and passes them positionally to the constructor. These cover
 * preferences and settings storage, space, permission and tenant use cases, the session token, the
 * Firebase user, messenger logout, the event broadcaster, the Airfob start use case and contact
 * loading.
 */
package io.drasalio.auth.di

import androidx.lifecycle.ViewModel
import io.drasalio.auth.presentation.screen.spaceSelection.SpaceSelectionFragmentViewModel
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.core.InitializeFirebaseUserUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCase
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The class holds no fields, so one instance can serve every view model request made through its
 * definition.
 */
class AuthModuleAuthModuleLambdaInlinedViewModelOfDefaultClosure34x6 : (Scope, ParametersHolder) -> ViewModel {
    /**
     * GetSessionTokenUseCase here is the one imported from the core sessionToken package, not the
     * sign-up use case of the same simple name that the sign-up factory resolves. The import alone
     * decides which definition is looked up.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SpaceSelectionFragmentViewModel(
            scope.get<PreferencesRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<GetAndSaveSpaceSettingsUseCase>(),
            scope.get<GetCurrentSpaceDataUseCase>(),
            scope.get<GetSessionTokenUseCase>(),
            scope.get<DoesPermissionExistUseCase>(),
            scope.get<GetAndSavePermissionsUseCase>(),
            scope.get<GetMyTargetUseCase>(),
            scope.get<AppResources>(),
            scope.get<CacheTenantDetailsUseCase>(),
            scope.get<InitializeFirebaseUserUseCase>(),
            scope.get<AppEventBroadcaster>(),
            scope.get<LogoutFromMessengerUseCase>(),
            scope.get<StartAirfobUseCase>(),
            scope.get<GetImportantContactsUseCase>()
        )
}
