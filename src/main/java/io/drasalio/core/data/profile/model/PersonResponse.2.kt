package io.drasalio.core.data.profile.model

import io.drasalio.android.core.R
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.myspace.domain.model.Role

/**
 * Builds the display model; optional text fields fall back to String.EMPTY so the view never
 * receives null for them.
 */
fun PersonResponse.toUiModel(
    resources: AppResources? = null,
    currentSpaceId: String? = null
): PersonViewItem {
    return PersonViewItem(
        id = id,
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        email = email ?: String.EMPTY,
        timezone = timezone ?: String.EMPTY,
        avatarUrl = avatarUrl ?: String.EMPTY,
        phone = phoneNumber ?: String.EMPTY,
        about = about ?: String.EMPTY,
        hobbies = hobbies,
        hobbyDescription = hobbyDescription ?: String.EMPTY,
        roleName = if (resources != null && currentSpaceId != null) {
            getRoleName(resources, currentSpaceId, userTargets)
        } else {
            ""
        },
        isPublic = isPublicProfile,
        tenantAddresses = tenantAddresses?.filterNotNull() ?: listOf()
    )
}

private fun getRoleName(
    resources: AppResources,
    currentSpaceId: String,
    userTargets: List<UserTarget>
): String {
    // Only the first target matching the current space counts; no match yields an empty role.
    val targetRole =
        userTargets.firstOrNull { it.targetId == currentSpaceId }?.roleType ?: return ""
    // Roles not listed here map to an empty label rather than failing.
    return when (targetRole) {
        Role.END_USER -> resources.getString(R.string.title_end_user)
        Role.CONCIERGE -> resources.getString(R.string.role_concierge)
        Role.SUPER_ADMIN -> resources.getString(R.string.role_superadmin)
        Role.TICKET_MANAGER -> resources.getString(R.string.role_ticketing_manager)
        Role.TENANT_MANAGER -> resources.getString(R.string.role_tenant_manager)
        Role.VENDOR_MANAGER -> resources.getString(R.string.role_vendor_manager)
        Role.PORTFOLIO_MANAGER -> resources.getString(R.string.title_role_portfolio_manager)
        Role.SPACE_MANAGER -> resources.getString(R.string.title_role_space_manager)
        else -> ""
    }
}
