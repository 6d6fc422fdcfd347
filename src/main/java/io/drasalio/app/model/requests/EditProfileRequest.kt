/*
 * Holds the editable profile fields, with snake_case JSON keys where names differ, and can be
 * built prefilled from a user.
 */
package io.drasalio.app.model.requests

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.user.User

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditProfileRequest(

    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    var email: String,
    var avatar: String?,
    @SerializedName("cover_image")
    var coverImage: String?,
    var bio: String?,
    var phone: String?,
    var visible: Boolean = false,

    @SerializedName("linked_in_id")
    var linkedInId: String?,

    @SerializedName("linked_in_profile_url")
    var linkedInProfileUrl: String?

) : Parcelable {

    /**
     * Defaults to User.current, and the !! throws NullPointerException when it is null; null first
     * name, last name or email become empty strings, other nullable fields pass through, and
     * visible takes isPublicProfile.
     */
    constructor(user: User = User.current!!) : this(
        user.firstName ?: "",
        user.lastName ?: "",
        user.email ?: "",
        user.avatar,
        user.coverImage,
        user.bio,
        user.phone,
        user.isPublicProfile,
        user.linkedInId,
        user.linkedInProfileUrl
    )

}
