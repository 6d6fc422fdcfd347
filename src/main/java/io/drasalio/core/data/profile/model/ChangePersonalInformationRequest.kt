/*
 * Request body for updating a user's profile details; Gson serializes each property under its
 * annotated snake_case key, sending the id as user_id.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

/**
 * Only phoneNumber may be null; every other field, including the hobby list, must be supplied.
 */
data class ChangePersonalInformationRequest(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone_number")
    val phoneNumber: String?,
    @SerializedName("about_section")
    val about: String,
    @SerializedName("hobbies")
    val hobbies: List<String>,
    @SerializedName("hobby_description")
    val hobbyDescr: String
)
