/*
 * Drawer variant of SpaceSwitchingViewModel. All but one of its constructor dependencies go
 * straight to the parent. It changes user initialisation so that the space data is wrapped as a
 * selection event, and it then refreshes the messenger user info. It also lets callers invalidate
 * the inherited spacePager.
 */
package io.drasalio.core.presentation.drawer

import androidx.lifecycle.viewModelScope
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.airfob.StartAirfobUseCase
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.domain.useCase.messenger.LogoutFromMessengerUseCase
import io.drasalio.core.domain.useCase.messenger.UpdateMessengerUserInfoUseCase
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

/**
 * Only updateMessengerUserInfoUseCase is kept as a property, since only this class uses it; every
 * other argument is handed to the parent in the same order as its parameters.
 */
class DrawerSwitchViewModel(
    getAndSaveSpaceSettingsUseCase: GetAndSaveSpaceSettingsUseCase,
    getCurrentSpaceData: GetCurrentSpaceDataUseCase,
    preferences: PreferencesRepository,
    settings: SettingsRepository,
    getSessionTokenUseCase: GetSessionTokenUseCase,
    doesPermissionExistUseCase: DoesPermissionExistUseCase,
    getAndSavePermissionsUseCase: GetAndSavePermissionsUseCase,
    getMyTargetUseCase: GetMyTargetUseCase,
    appResources: AppResources,
    cacheTenantDetailsUseCase: CacheTenantDetailsUseCase,
    private val updateMessengerUserInfoUseCase: UpdateMessengerUserInfoUseCase,
    appEventBroadcaster: AppEventBroadcaster,
    logoutFromMessengerUseCase: LogoutFromMessengerUseCase,
    startAirfobUseCase: StartAirfobUseCase,
    getImportantContactsUseCase: GetImportantContactsUseCase,
) : SpaceSwitchingViewModel(
    getAndSaveSpaceSettingsUseCase,
    getCurrentSpaceData,
    getSessionTokenUseCase,
    preferences,
    settings,
    doesPermissionExistUseCase,
    getAndSavePermissionsUseCase,
    getMyTargetUseCase,
    appResources,
    cacheTenantDetailsUseCase,
    appEventBroadcaster,
    logoutFromMessengerUseCase,
    startAirfobUseCase,
    getImportantContactsUseCase,
) {
    /**
     * Nullable spaceData is wrapped unchanged in OnSpaceSelected and passed to the parent's
     * initUser overload that takes an event.
     */
    override fun initUser(spaceId: String, spaceData: SpaceData?) {
        super.initUser(spaceId, SpaceSelectionEvent.OnSpaceSelected(spaceData))

        // The parent's initUser returns before this coroutine is launched, so the messenger update
        // starts afterwards. It does not wait for any work the parent has launched, and it is
        // cancelled if the view model is cleared.
        with(viewModelScope) {
            launch {
                updateMessengerUserInfoUseCase()
            }
        }
    }

    /**
     * Public entry point that forwards to the inherited spacePager's invalidate, so code outside
     * the view model can trigger it.
     */
    fun invalidateSpaces() {
        spacePager.invalidate()
    }
}
