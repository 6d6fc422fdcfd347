package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Profile as returned by the server. Gson fills fields by reflection, so a non-null String or List
 * here can still be null at runtime when the key is absent. Timestamps such as joinedAt and
 * deactivatedAt stay as raw strings. The contact_email key arrives as email. tenantAddresses is
 * the only nullable list.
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
