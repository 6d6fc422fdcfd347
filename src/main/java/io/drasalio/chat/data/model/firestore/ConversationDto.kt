/*
 * Conversation document shape for Firestore and Gson; each stored field has a default so absent
 * fields still deserialize, and toUIModel maps it to a ConversationChangeVector.
 */
package io.drasalio.chat.data.model.firestore

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Exclude
import com.google.gson.annotations.SerializedName
import io.drasalio.core.extensions.EMPTY

data class ConversationDto(
    @SerializedName("lastMessage")
    val lastMessage: MessageDto? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("participants")
    val participants: List<String> = emptyList(),

    @SerializedName("muted")
    val muted: List<String>? = emptyList(),

    @SerializedName("notificationsMuted")
    val notificationsMuted: Boolean? = null,

    @SerializedName("unreadCount")
    val unreadCount: Int? = null
) {

    /**
     * Excluded from Firestore mapping, so it stays empty until set after reading.
     */
    @Exclude
    var id: String = String.EMPTY

    @Exclude
    var changeType: DocumentChange.Type = DocumentChange.Type.ADDED

}
