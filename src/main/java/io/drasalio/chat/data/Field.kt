/*
 * Constant string keys naming stored fields and request or result entries used by the chat data
 * layer.
 */
package io.drasalio.chat.data

internal data object Field {

    const val CREATED_AT = "createdAt"

    /**
     * Dotted path built from CREATED_AT, so renaming CREATED_AT changes this key too.
     */
    const val LAST_MESSAGE_CREATED_AT = "lastMessage.$CREATED_AT"

    const val NOTIFICATIONS_MUTED = "notificationsMuted"

    const val UNREAD_COUNT = "unreadCount"

    const val CONVERSATION_ID_REQUEST = "conversationId"

    const val CONVERSATION_ID_RESULT = "conversation_id"

    const val MUTE = "mute"

    const val USERS = "users"
}
