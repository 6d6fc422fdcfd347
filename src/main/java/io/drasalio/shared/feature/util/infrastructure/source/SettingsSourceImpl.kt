/*
 * Stores each setting under its own key in one private SharedPreferences file. Plain strings are
 * stored as they are, instants as ISO text, booleans natively, done indices as a string set, and
 * objects and lists as JSON. Getters keep no copies of their own. Only the current space settings
 * are mirrored, in a StateFlow that feeds currentSpaceSettingsFlow. Writes use apply(), which
 * updates memory at once and writes to disk in the background.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import android.content.Context
import android.content.SharedPreferences
import io.drasalio.shared.common.data.model.PermissionDto
import io.drasalio.shared.common.data.model.TenantSettingsDto
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.TenantAddress
import io.drasalio.shared.feature.util.data.source.SettingsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Keeps the settings in the app's shared preferences; objects are stored as JSON.
 */
class SettingsSourceImpl(context: Context) : SettingsSource {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * ignoreUnknownKeys lets stored JSON with fields the current models lack still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Seeded from disk at construction, so the flow has the stored settings before any setter
     * runs. It holds the raw JSON, not the decoded object.
     */
    private val spaceSettingsJson = MutableStateFlow(preferences.getString(KEY_CURRENT_SPACE_SETTINGS, null))

    private fun string(key: String): String? = preferences.getString(key, null)

    private fun putString(key: String, value: String?) {
        // A null value removes the key instead of storing anything, so a later read falls back to
        // the getter's default.
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    private fun <T> read(key: String, serializer: KSerializer<T>): T? =
        string(key)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    private fun <T> write(key: String, serializer: KSerializer<T>, value: T?) =
        putString(key, value?.let { json.encodeToString(serializer, it) })

    override var authToken: String?
        get() = string(KEY_AUTH_TOKEN)
        set(value) = putString(KEY_AUTH_TOKEN, value)

    override var authTokenIssued: Instant?
        get() = string(KEY_AUTH_TOKEN_ISSUED)?.let(Instant::parse)
        set(value) = putString(KEY_AUTH_TOKEN_ISSUED, value?.toString())

    override var authTokenExpires: Instant?
        get() = string(KEY_AUTH_TOKEN_EXPIRES)?.let(Instant::parse)
        set(value) = putString(KEY_AUTH_TOKEN_EXPIRES, value?.toString())

    override var sessionToken: String?
        get() = string(KEY_SESSION_TOKEN)
        set(value) = putString(KEY_SESSION_TOKEN, value)

    /**
     * Non-null string properties map a missing key to "" through orEmpty, so reading cannot tell
     * unset from set to empty.
     */
    override var firebaseToken: String
        get() = string(KEY_FIREBASE_TOKEN).orEmpty()
        set(value) = putString(KEY_FIREBASE_TOKEN, value)

    override var userId: String?
        get() = string(KEY_USER_ID)
        set(value) = putString(KEY_USER_ID, value)

    override var firstName: String
        get() = string(KEY_FIRST_NAME).orEmpty()
        set(value) = putString(KEY_FIRST_NAME, value)

    override var lastName: String
        get() = string(KEY_LAST_NAME).orEmpty()
        set(value) = putString(KEY_LAST_NAME, value)

    override var avatarUrl: String?
        get() = string(KEY_AVATAR_URL)
        set(value) = putString(KEY_AVATAR_URL, value)

    override var gatewayId: String
        get() = string(KEY_GATEWAY_ID).orEmpty()
        set(value) = putString(KEY_GATEWAY_ID, value)

    override var allPremovingStepsSeen: Boolean
        get() = preferences.getBoolean(KEY_ALL_PREMOVING_STEPS_SEEN, false)
        set(value) = preferences.edit().putBoolean(KEY_ALL_PREMOVING_STEPS_SEEN, value).apply()

    override var currentSpaceName: String?
        get() = string(KEY_CURRENT_SPACE_NAME)
        set(value) = putString(KEY_CURRENT_SPACE_NAME, value)

    override var currentSpaceId: String?
        get() = string(KEY_CURRENT_SPACE_ID)
        set(value) = putString(KEY_CURRENT_SPACE_ID, value)

    override var currentPortfolioId: String?
        get() = string(KEY_CURRENT_PORTFOLIO_ID)
        set(value) = putString(KEY_CURRENT_PORTFOLIO_ID, value)

    override var currentPortfolioName: String?
        get() = string(KEY_CURRENT_PORTFOLIO_NAME)
        set(value) = putString(KEY_CURRENT_PORTFOLIO_NAME, value)

    override var currentSpaceSettings: SpaceSettings?
        get() = read(KEY_CURRENT_SPACE_SETTINGS, SpaceSettings.serializer())
        set(value) {
            // Writes the JSON first and then reads it back into the mirror, so the flow sees
            // exactly what is stored. Assigning null removes the key and sets the mirror to null.
            write(KEY_CURRENT_SPACE_SETTINGS, SpaceSettings.serializer(), value)
            spaceSettingsJson.value = string(KEY_CURRENT_SPACE_SETTINGS)
        }

    override val currentSpaceSettingsFlow: Flow<SpaceSettings>
        get() = SettingsSourceImplSpecialInlinedMapNotNullClosure(spaceSettingsJson)

    override var hasCurrentSpaceImportantContacts: Boolean
        get() = preferences.getBoolean(KEY_HAS_IMPORTANT_CONTACTS, false)
        set(value) = preferences.edit().putBoolean(KEY_HAS_IMPORTANT_CONTACTS, value).apply()

    override var userRoles: List<Role>
        get() = read(KEY_USER_ROLES, ListSerializer(Role.serializer())).orEmpty()
        set(value) = write(KEY_USER_ROLES, ListSerializer(Role.serializer()), value)

    override var tenantSettings: TenantSettingsDto?
        get() = read(KEY_TENANT_SETTINGS, TenantSettingsDto.serializer())
        set(value) = write(KEY_TENANT_SETTINGS, TenantSettingsDto.serializer(), value)

    override var tenantsIds: List<String>
        get() = read(KEY_TENANTS_IDS, ListSerializer(String.serializer())).orEmpty()
        set(value) = write(KEY_TENANTS_IDS, ListSerializer(String.serializer()), value)

    override var tenantAddress: TenantAddress?
        get() = read(KEY_TENANT_ADDRESS, TenantAddress.serializer())
        set(value) = write(KEY_TENANT_ADDRESS, TenantAddress.serializer(), value)

    override var userPermissions: List<PermissionDto>
        get() = read(KEY_USER_PERMISSIONS, ListSerializer(PermissionDto.serializer())).orEmpty()
        set(value) = write(KEY_USER_PERMISSIONS, ListSerializer(PermissionDto.serializer()), value)

    override fun getDonePremovingActionIndices(): Set<Int> =
        preferences.getStringSet(KEY_DONE_PREMOVING_ACTIONS, emptySet()).orEmpty()
            .mapNotNull(String::toIntOrNull).toSet()

    override fun setDonePremovingActionIndices(indices: Set<Int>) {
        // Replaces the whole stored set, so callers must pass every done index, not only the new
        // one.
        preferences.edit().putStringSet(KEY_DONE_PREMOVING_ACTIONS, indices.map(Int::toString).toSet()).apply()
    }

    /**
     * Logged out means the auth token is missing or empty; the issue and expiry times are not
     * consulted.
     */
    override fun isLoggedOut(): Boolean = authToken.isNullOrEmpty()

    override fun clearUserDetails() {
        // Removes only the name and avatar keys in one edit; tokens, space data and all other keys
        // stay.
        preferences.edit()
            .remove(KEY_FIRST_NAME)
            .remove(KEY_LAST_NAME)
            .remove(KEY_AVATAR_URL)
            .apply()
    }

    override fun clearData() {
        // clear() drops every key in this file, including tokens and done indices. The mirror is
        // reset by hand because clear() bypasses the setters; without that, the flow would keep
        // the old settings.
        preferences.edit().clear().apply()
        spaceSettingsJson.value = null
    }

    private companion object {
        /**
         * Renaming the file or any key leaves data stored under the old name unread, so it reads
         * as absent.
         */
        const val PREFERENCES_NAME = "shared_settings"
        const val KEY_AUTH_TOKEN = "authToken"
        const val KEY_AUTH_TOKEN_ISSUED = "authTokenIssued"
        const val KEY_AUTH_TOKEN_EXPIRES = "authTokenExpires"
        const val KEY_SESSION_TOKEN = "sessionToken"
        const val KEY_FIREBASE_TOKEN = "firebaseToken"
        const val KEY_USER_ID = "userId"
        const val KEY_FIRST_NAME = "firstName"
        const val KEY_LAST_NAME = "lastName"
        const val KEY_AVATAR_URL = "avatarUrl"
        const val KEY_GATEWAY_ID = "gatewayId"
        const val KEY_ALL_PREMOVING_STEPS_SEEN = "allPremovingStepsSeen"
        const val KEY_DONE_PREMOVING_ACTIONS = "donePremovingActions"
        const val KEY_CURRENT_SPACE_NAME = "currentSpaceName"
        const val KEY_CURRENT_SPACE_ID = "currentSpaceId"
        const val KEY_CURRENT_PORTFOLIO_ID = "currentPortfolioId"
        const val KEY_CURRENT_PORTFOLIO_NAME = "currentPortfolioName"
        const val KEY_CURRENT_SPACE_SETTINGS = "currentSpaceSettings"
        const val KEY_HAS_IMPORTANT_CONTACTS = "hasCurrentSpaceImportantContacts"
        const val KEY_USER_ROLES = "userRoles"
        const val KEY_TENANT_SETTINGS = "tenantSettings"
        const val KEY_TENANTS_IDS = "tenantsIds"
        const val KEY_TENANT_ADDRESS = "tenantAddress"
        const val KEY_USER_PERMISSIONS = "userPermissions"
    }
}
