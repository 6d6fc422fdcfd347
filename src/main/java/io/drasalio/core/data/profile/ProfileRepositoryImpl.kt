/*
 * Serves profile data by calling the profile API with an auth header built from the stored session
 * token, caching person lookups, and coordinating sign-out. Most methods pass a single request
 * straight through; getPersonById checks ProfileCache first and fills it on a miss. logout runs
 * under a mutex and chains push-token removal, local data clearing, a logout event, HID shutdown
 * and social-provider sign-out, folding any failure into a logged and reported Result.Error.
 */
package io.drasalio.core.data.profile

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger
import com.google.gson.Gson
import io.drasalio.core.api.ProfileApi
import io.drasalio.core.data.AppEventBroadcaster
import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.data.profile.model.ChangeAvatarRequest
import io.drasalio.core.data.profile.model.ChangePersonalInformationRequest
import io.drasalio.core.data.profile.model.HobbyItem
import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.data.profile.model.UpdatePhoneNumberRequest
import io.drasalio.core.data.profile.model.UserVisibilityRequest
import io.drasalio.core.domain.hid.AcsHidRepository
import io.drasalio.core.domain.model.DeviceToken
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProfileRepositoryImpl(
    private val api: ProfileApi,
    private val preferences: PreferencesRepository,
    private val settings: SettingsRepository,
    private val googleLoginDataSource: GoogleLoginDataSource,
    private val facebookLoginDataSource: FacebookLoginDataSource,
    private val hidUseCase: AcsHidRepository,
    private val cache: ProfileCache,
    private val appEventBroadcaster: AppEventBroadcaster,
    private val resources: AppResources
) : ProfileRepository {

    /**
     * Makes logout calls run one at a time; a caller that waited sees isLoggedOut and returns
     * early instead of clearing data twice.
     */
    private val logoutMutex = Mutex()

    override suspend fun removePushNotificationToken() {
        // Reads the device token and session token from storage, so logout has to call it before
        // it clears them.
        api.removePushNotificationToken(
            DeviceToken(preferences.deviceToken),
            settings.sessionToken?.buildAuthToken().orEmpty()
        )
    }

    override suspend fun getPersonById(id: String): PersonResponse {
        val cachedData = cache.fetchPerson(id)
        // Only a null from fetchPerson triggers the API request, and that response is then stored
        // for the next lookup.
        if (cachedData != null) {
            return cachedData
        }

        val response =
            api.getPersonDetailById(id, settings.sessionToken?.buildAuthToken().orEmpty())
        cache.storePerson(response)
        return response
    }

    override suspend fun getPersonToEdit(): PersonResponse {
        return api.getPersonDetailToEdit(settings.sessionToken?.buildAuthToken().orEmpty())
    }

    override suspend fun getHobbiesByLang(lang: String): PagingDtoWrapper<HobbyItem> {
        return api.getHobbies(
            lang,
            settings.sessionToken?.buildAuthToken().orEmpty(),
        )
    }

    override suspend fun changeAvatar(request: ChangeAvatarRequest): CommandResponseDto {
        return api.changeAvatar(
            request,
            settings.sessionToken?.buildAuthToken().orEmpty(),
        )
    }

    override suspend fun changeUserPersonal(request: ChangePersonalInformationRequest): CommandResponseDto {
        return api.changePersonalInformation(
            request,
            settings.sessionToken?.buildAuthToken().orEmpty(),
        )
    }

    override suspend fun setIsPublicProfile(request: UserVisibilityRequest): CommandResponseDto {
        return api.setUserVisibility(
            request,
            settings.sessionToken?.buildAuthToken().orEmpty(),
        )
    }

    override suspend fun updatePhoneNumber(request: UpdatePhoneNumberRequest): CommandResponseDto {
        return api.updateUsersPhoneNumber(
            request,
            settings.sessionToken?.buildAuthToken().orEmpty(),
        )
    }

    override suspend fun isLoggedInWithEmail(): Boolean {
        // Counts the user as an email account whenever neither Google nor Facebook reports an
        // active session.
        return when {
            googleLoginDataSource.isLoggedIn() -> false
            facebookLoginDataSource.isLoggedIn() -> false
            else -> true
        }
    }

    override suspend fun logout(): Result<Boolean> {
        logoutMutex.withLock {
            val result: Result<Boolean> = runCatching {
                Logger.i { "Logging out" }
                // A call queued behind a finished logout ends here with Success(false), unlike
                // Success(true) for a real sign-out.
                if (settings.isLoggedOut()) {
                    Logger.i { "Skipping logout - already logged out" }
                    return@runCatching Result.Success(false)
                }

                // Token removal is tried only when the user holds the permission with this fixed
                // ID; a failure goes to Crashlytics and is swallowed so local sign-out still runs.
                try {
                    // remove device token from user's entity when logging out
                    settings.userPermissions?.firstOrNull {
                        it.permissionId == "ac3c3ef4-4e19-4a16-92a4-49f0a1ab5ff9"
                    }?.let {
                        removePushNotificationToken()
                    }
                } catch (ex: Exception) {
                    CrashlyticsKotlin.sendHandledException(ex)
                }

                // clear settings for retrieving new one
                preferences.clearData()
                // Both stores are cleared only after token removal, which reads them, and the
                // Logout event is sent once they are empty.
                settings.clearData()
                appEventBroadcaster.sendEvent(AppEventBroadcaster.AppEvent.Logout)

                // HID and provider sign-out run on the main dispatcher; yield lets queued
                // main-thread work run before the provider logout.
                withContext(Dispatchers.Main) {
                    hidUseCase.stopScanning()
                    hidUseCase.unregisterEndpoint()
                    yield()
                    val result = when {
                        googleLoginDataSource.isLoggedIn() -> googleLoginDataSource.logout()
                        facebookLoginDataSource.isLoggedIn() -> facebookLoginDataSource.logout()
                        else -> Result.Success(Unit)
                    }

                    // A provider error keeps its error and turns any attached data into true, e.g.
                    // Error(e, Unit) becomes Error(e, true) while null data stays null.
                    when (result) {
                        is Result.Success -> Result.Success(true)
                        is Result.Error -> Result.Error(result.error, result.data?.let { true })
                    }
                }
            }.getOrElse {
                // Any exception from the block becomes a General error, using localizedMessage or
                // else a message from errorMessage.
                Result.Error(
                    SpaceErrorResult.General(
                        message = it.localizedMessage ?: it.errorMessage(Gson(), resources),
                        throwable = it,
                    )
                )
            }

            // Provider errors and caught exceptions are both logged here; only those carrying a
            // throwable go to Crashlytics.
            if (result is Result.Error) {
                val error = result.error
                Logger.e(error.throwable) { "Logout error" }
                error.throwable?.let {
                    CrashlyticsKotlin.sendHandledException(it)
                }
            }
            return result
        }
    }
}
