package io.drasalio.chat.data.model.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.ServerTimestamp
import com.google.gson.annotations.SerializedName
import io.drasalio.core.extensions.EMPTY

data class MessageDto(
    @SerializedName("senderId")
    val senderId: String = String.EMPTY,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("imageSize")
    val imageDimens: List<Int> = emptyList(),

    @SerializedName("type")
    val type: String? = MessageType.TEXT,

    @ServerTimestamp
    @SerializedName("createdAt")
    var createdAt: Timestamp? = null
) {

    /**
     * Excluded from Firestore mapping; null until set after reading.
     */
    @Exclude
    var id: String? = null

    @Exclude
    var changeType: DocumentChange.Type = DocumentChange.Type.ADDED

}
