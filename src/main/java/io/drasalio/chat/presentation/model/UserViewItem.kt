package io.drasalio.chat.presentation.model

import com.stfalcon.chatkit.commons.models.IUser

/** The author of a message as the message list shows it. */
data class UserViewItem(
    override val id: String,
    val firstName: String,
    val avatarUrl: String?,
    val isOnline: Boolean,
) : IUser {
    override val name: String get() = firstName
    override val avatar: String? get() = avatarUrl
}
