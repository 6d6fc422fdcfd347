/*
 * Specializes the shared space switching view model for the space selection screen. Every
 * dependency except the Firebase user initializer goes straight to SpaceSwitchingViewModel.
 * settings is both passed on and kept here. initUser starts Firebase user setup in viewModelScope
 * and then hands the base class a SpaceSelectionEvent.OnSpaceSelected that carries the space data.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import androidx.lifecycle.viewModelScope
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.core.InitializeFirebaseUserUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.sessionToken.GetSessionTokenUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSaveSpaceSettingsUseCase
import io.drasalio.shared.common.domain.useCase.GetCurrentSpaceDataUseCase
import io.drasalio.shared.feature.myspace.domain.model.SpaceData
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.launch

class SpaceSelectionFragmentViewModel(
    preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    getAndSaveSpaceSettingsUseCase: GetAndSaveSpaceSettingsUseCase,
    getCurrentSpaceData: GetCurrentSpaceDataUseCase,
    getSessionTokenUseCase: GetSessionTokenUseCase,
    doesPermissionExistUseCase: DoesPermissionExistUseCase,
    getAndSavePermissionsUseCase: GetAndSavePermissionsUseCase,
    getMyTargetUseCase: GetMyTargetUseCase,
    appResources: AppResources,
    cacheTenantDetailsUseCase: CacheTenantDetailsUseCase,
    private val initializeFirebaseUser: InitializeFirebaseUserUseCase,
    appEventBroadcaster: AppEventBroadcaster,
    logoutFromMessengerUseCase: LogoutFromMessengerUseCase,
    startAirfobUseCase: StartAirfobUseCase,
    getImportantContactsUseCase: GetImportantContactsUseCase,
) : SpaceSwitchingViewModel(
    getSpaceSettings = getAndSaveSpaceSettingsUseCase,
    getCurrentSpaceData = getCurrentSpaceData,
    getSessionTokenUseCase = getSessionTokenUseCase,
    preferences = preferences,
    settings = settings,
    doesPermissionExist = doesPermissionExistUseCase,
    getPermissions = getAndSavePermissionsUseCase,
    getMyTargetUseCase = getMyTargetUseCase,
    appResources = appResources,
    cacheTenantDetailsUseCase = cacheTenantDetailsUseCase,
    appEventBroadcaster = appEventBroadcaster,
    logoutFromMessengerUseCase = logoutFromMessengerUseCase,
    startAirfobUseCase = startAirfobUseCase,
    getImportantContactsUseCase = getImportantContactsUseCase,
) {
    // The coroutine is launched and not awaited, so super.initUser runs without waiting for the
    // Firebase setup to finish.
    override fun initUser(spaceId: String, spaceData: SpaceData?) {
        viewModelScope.launch {
            // userId is read from settings inside the coroutine. If it is null, return@launch ends
            // the coroutine and the use case is not called, but super.initUser still runs. For
            // example, with a null userId and a given spaceId, only the base call happens.
            initializeFirebaseUser(
                InitializeFirebaseUserUseCase.Params(
                    userId = settings.userId ?: return@launch,
                    spaceId = spaceId,
                )
            )
        }
        // The base class receives an event that wraps spaceData instead of the raw SpaceData, so a
        // null spaceData arrives as OnSpaceSelected(null).
        super.initUser(spaceId, SpaceSelectionEvent.OnSpaceSelected(spaceData))
    }
}
