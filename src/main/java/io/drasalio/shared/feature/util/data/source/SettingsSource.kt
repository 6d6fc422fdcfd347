package io.drasalio.shared.feature.util.data.source

import io.drasalio.shared.common.data.model.PermissionDto
import io.drasalio.shared.common.data.model.TenantSettingsDto
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.TenantAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * The stored session, user and current-space state: the tokens the HTTP clients send, who is
 * signed in and which space is chosen. Values survive a restart of the app.
 */
interface SettingsSource {
    var authToken: String?
    var authTokenIssued: Instant?
    var authTokenExpires: Instant?
    var sessionToken: String?
    var firebaseToken: String
    var userId: String?
    var firstName: String
    var lastName: String
    var avatarUrl: String?
    var gatewayId: String
    var allPremovingStepsSeen: Boolean
    var currentSpaceName: String?
    var currentSpaceId: String?
    var currentPortfolioId: String?
    var currentPortfolioName: String?
    var currentSpaceSettings: SpaceSettings?
    val currentSpaceSettingsFlow: Flow<SpaceSettings>
    var hasCurrentSpaceImportantContacts: Boolean
    var userRoles: List<Role>
    var tenantSettings: TenantSettingsDto?
    var tenantsIds: List<String>
    var tenantAddress: TenantAddress?
    var userPermissions: List<PermissionDto>

    /**
     * Indices of the pre-moving checklist actions the user marked as done.
     */
    fun getDonePremovingActionIndices(): Set<Int>
    fun setDonePremovingActionIndices(indices: Set<Int>)

    fun isLoggedOut(): Boolean
    fun clearUserDetails()
    fun clearData()
}
