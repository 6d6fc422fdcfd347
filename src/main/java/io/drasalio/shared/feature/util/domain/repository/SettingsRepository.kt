/*
 * Mutable store of session and user state: auth and session tokens with their issue and expiry
 * instants, the current portfolio and space selection, tenant data, profile fields, permissions
 * and roles. Callers read and assign properties directly. Space settings are also exposed as a
 * Flow. isLoggedOut reports session state, and two clear methods reset either all data or only
 * user details.
 */
package io.drasalio.shared.feature.util.domain.repository

import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.model.TenantSettings
import io.drasalio.shared.feature.myspace.domain.model.Role
import io.drasalio.shared.feature.myspace.domain.model.SpaceSettings
import io.drasalio.shared.feature.myspace.domain.model.TenantAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface SettingsRepository {

    var allPremovingStepsSeen: Boolean

    var authToken: String?

    var authTokenExpires: Instant?

    var authTokenIssued: Instant?

    var avatarUrl: String?

    var currentPortfolioId: String?

    var currentPortfolioName: String?

    var currentSpaceId: String?

    var currentSpaceName: String?

    var currentSpaceSettings: SpaceSettings?

    val currentSpaceSettingsFlow: Flow<SpaceSettings>

    /**
     * This property is non-nullable, unlike the token properties. An implementation must therefore
     * supply some value even before one has been stored.
     */
    var firebaseToken: String

    var firstName: String

    var gatewayId: String

    var hasCurrentSpaceImportantContacts: Boolean

    var lastName: String

    var sessionToken: String?

    var tenantAddress: TenantAddress?

    var tenantSettings: TenantSettings?

    var tenantsIds: List<String>

    var userId: String?

    var userPermissions: List<Permission>

    var userRoles: List<Role>

    fun isLoggedOut(): Boolean

    fun clearData()

    fun clearUserDetails()

}
