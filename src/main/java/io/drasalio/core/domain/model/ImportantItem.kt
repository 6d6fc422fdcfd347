package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.model.PersonViewItem

/**
 * An important contact of a space (caretaker, management, ...), as the space's
 * important-contacts list returns it. Contacts are shown as people; a contact is public.
 */
data class ImportantItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
)

/** The contact's name is its first name; its position stands as its role. */
fun ImportantItem.toUiModel() = PersonViewItem(
    id = id,
    userId = id,
    firstName = name.orEmpty(),
    lastName = String.EMPTY,
    email = email.orEmpty(),
    timezone = String.EMPTY,
    avatarUrl = avatarUrl.orEmpty(),
    phone = phoneNumber.orEmpty(),
    about = String.EMPTY,
    hobbyDescription = String.EMPTY,
    roleName = position,
    isPublic = true,
    tenantAddresses = emptyList(),
)
