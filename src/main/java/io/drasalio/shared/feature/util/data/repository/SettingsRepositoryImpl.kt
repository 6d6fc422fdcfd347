/*
 * Exposes the session and user settings held by a SettingsSource as repository properties. Most
 * properties are plain getters and setters that pass straight through, so every read and write
 * goes to the source at once and no state is kept here. The exceptions are tenantSettings and
 * userPermissions, which convert between data-layer DTOs and domain models on each access, and
 * currentSpaceSettingsFlow, which exposes the source's stream read-only. The logout check and the
 * clearing calls are passed to the source unchanged.
 */
package io.drasalio.shared.feature.util.data.repository

import io.drasalio.shared.common.data.model.PermissionDto
import io.drasalio.shared.common.data.model.toData
import io.drasalio.shared.common.data.model.toDomain
import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.TenantAddress
import io.drasalio.shared.feature.util.data.source.SettingsSource
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

class SettingsRepositoryImpl(
    private val source: SettingsSource
) : SettingsRepository {

    /**
     * Each setter writes only its own source property. A caller refreshing the token must
     * therefore also set authTokenIssued and authTokenExpires itself.
     */
    override var authToken: String?
        get() = source.authToken
        set(value) {
            source.authToken = value
        }

    override var authTokenIssued: Instant?
        get() = source.authTokenIssued
        set(value) {
            source.authTokenIssued = value
        }

    override var authTokenExpires: Instant?
        get() = source.authTokenExpires
        set(value) {
            source.authTokenExpires = value
        }

    override var sessionToken: String?
        get() = source.sessionToken
        set(value) {
            source.sessionToken = value
        }

    override var firebaseToken: String
        get() = source.firebaseToken
        set(value) {
            source.firebaseToken = value
        }

    override var userId: String?
        get() = source.userId
        set(value) {
            source.userId = value
        }

    override var firstName: String
        get() = source.firstName
        set(value) {
            source.firstName = value
        }

    override var lastName: String
        get() = source.lastName
        set(value) {
            source.lastName = value
        }

    override var avatarUrl: String?
        get() = source.avatarUrl
        set(value) {
            source.avatarUrl = value
        }

    override var gatewayId: String
        get() = source.gatewayId
        set(value) {
            source.gatewayId = value
        }

    override var allPremovingStepsSeen: Boolean
        get() = source.allPremovingStepsSeen
        set(value) {
            source.allPremovingStepsSeen = value
        }

    /**
     * Current space and portfolio names and IDs are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    override var currentSpaceName: String?
        get() = source.currentSpaceName
        set(value) {
            source.currentSpaceName = value
        }

    override var currentSpaceId: String?
        get() = source.currentSpaceId
        set(value) {
            source.currentSpaceId = value
        }

    override var currentPortfolioId: String?
        get() = source.currentPortfolioId
        set(value) {
            source.currentPortfolioId = value
        }

    override var currentPortfolioName: String?
        get() = source.currentPortfolioName
        set(value) {
            source.currentPortfolioName = value
        }

    override var currentSpaceSettings: SpaceSettings?
        get() = source.currentSpaceSettings
        set(value) {
            source.currentSpaceSettings = value
        }


    /**
     * This is a read-only stream of non-null SpaceSettings, while the currentSpaceSettings
     * property itself is nullable.
     */
    override val currentSpaceSettingsFlow: Flow<SpaceSettings>
        get() = source.currentSpaceSettingsFlow

    override var hasCurrentSpaceImportantContacts: Boolean
        get() = source.hasCurrentSpaceImportantContacts
        set(value) {
            source.hasCurrentSpaceImportantContacts = value
        }

    override var userRoles: List<Role>
        get() = source.userRoles
        set(value) {
            source.userRoles = value
        }

    override var tenantSettings: TenantSettings?
        get() = source.tenantSettings?.toDomain()
        set(value) {
            source.tenantSettings = value?.toData()
        }

    override var tenantsIds: List<String>
        get() = source.tenantsIds
        set(value) {
            source.tenantsIds = value
        }

    override var tenantAddress: TenantAddress?
        get() = source.tenantAddress
        set(value) {
            source.tenantAddress = value
        }

    override var userPermissions: List<Permission>
        get() = source.userPermissions.map(PermissionDto::toDomain)
        set(value) {
            source.userPermissions = value.map(Permission::toData)
        }

    /**
     * Whether the user counts as logged out is decided entirely by the source.
     */
    override fun isLoggedOut(): Boolean = source.isLoggedOut()

    override fun clearUserDetails() {
        // Both clear calls pass straight to the source, which decides which stored fields each one
        // removes.
        source.clearUserDetails()
    }

    override fun clearData() {
        source.clearData()
    }

}
