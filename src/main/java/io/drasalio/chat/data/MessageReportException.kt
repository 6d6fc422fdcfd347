/*
 * Wraps the details of a reported chat message in an exception so that report() can send it
 * through Crashlytics. The companion constants name the custom keys under which each field is
 * attached.
 */
package io.drasalio.chat.data

data class MessageReportException(
    val messageId: String?,
    val reporterId: String,
    val senderId: String,
    val content: String?,
    val image: String?,
    val spaceId: String,
    val spaceName: String?,
    val reason: String,
) : Exception() {

    /**
     * Builds on the data-class toString(), so the message lists every constructor field, including
     * content and image.
     */
    override val message: String
        get() = "A message has been reported: $this"

    companion object {
        const val MESSAGE_ID = "message_id"
        const val UNKNOWN_ID = "Unknown ID"
        const val REPORTER_ID = "reporter_id"
        const val SENDER_ID = "sender_id"
        const val SPACE_ID = "space_id"
        const val REASON = "reason"
        const val SPACE_NAME = "space_name"
        const val CONTENT = "content"
        const val IMAGE = "image"
    }
}
