package io.drasalio.chat.presentation.model

import com.google.firebase.firestore.DocumentChange
import com.stfalcon.chatkit.commons.models.MessageContentType
import io.drasalio.chat.data.model.firestore.MessageDto
import java.util.Date

/**
 * A message of the open conversation, as the message list shows it. [dto] is the stored message,
 * which a report sends on.
 */
data class MessageViewItem(
    override val id: String,
    override val user: UserViewItem,
    val messageText: String?,
    val image: String?,
    val createdAtDate: Date,
    val changeType: DocumentChange.Type,
    val dto: MessageDto,
) : MessageContentType.Image {
    override val text: String? get() = messageText
    override val createdAt: Date get() = createdAtDate
    override fun getImageUrl(): String? = image
}

/** A message without its server time yet (a pending write) counts as sent now. */
fun MessageDto.toUIModel(user: UserViewItem) = MessageViewItem(
    id = id.orEmpty(),
    user = user,
    messageText = text,
    image = image,
    createdAtDate = createdAt?.toDate() ?: Date(),
    changeType = changeType,
    dto = this,
)
