/*
 * Function names used for conversation creation, hiding, deletion and muting.
 */
package io.drasalio.chat.data

internal data object Functions {

    const val CREATE_CONVERSATION = "createConversation"

    const val HIDE_CONVERSATION = "hideConversation"

    const val DELETE_CONVERSATION = "deleteConversation"

    const val MUTE_CONVERSATION = "muteConversation"
}
