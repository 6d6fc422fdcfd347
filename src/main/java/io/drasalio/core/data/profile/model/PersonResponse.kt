/*
 * Holds a person record decoded by Gson and maps it to a PersonViewItem for the UI. toUiModel
 * copies the profile fields and replaces each null optional string with String.EMPTY. It resolves
 * a role label only when both resources and a space id are supplied. getRoleName takes the first
 * user target matching that space and turns its Role into a localized string. invitationSent,
 * joinedAt and deactivatedAt are decoded but not passed to the view item.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName
import io.drasalio.android.core.R
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.feature.myspace.domain.model.Role

/**
 * Each property binds to the JSON key in its annotation, and nullable strings are defaulted later
 * in toUiModel.
 */
data class PersonResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("about_section")
    val about: String?,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("hobby_description")
    val hobbyDescription: String?,
    @SerializedName("hobbies")
    val hobbies: List<String>,
    @SerializedName("contact_email")
    val email: String?,
    @SerializedName("invitation_sent")
    val invitationSent: String?,
    @SerializedName("joined_at")
    val joinedAt: String?,
    @SerializedName("deactivated_at")
    val deactivatedAt: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("is_public_profile")
    val isPublicProfile: Boolean,
    @SerializedName("user_targets")
    val userTargets: List<UserTarget>,
    @SerializedName("tenant_addresses")
    val tenantAddresses: List<String>?
)

/**
 * Both parameters default to null, so a caller without a space context still gets a view item with
 * an empty role name.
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
            // Example: for space "s1" and targets [(s2, CONCIERGE), (s1, END_USER)], the first
            // match is s1, giving the end-user title.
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
    // No matching target, or a match with a null roleType, returns an empty string early.
    val targetRole =
        userTargets.firstOrNull { it.targetId == currentSpaceId }?.roleType ?: return ""
    // Each listed Role maps to one string resource, and any other value yields an empty name.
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
