/*
 * Success state holding the open and previous conversation lists plus the bulletin board items.
 */
package com.belretec.messenger.chat

data class ConversationsSuccess(
    val openConversations: ArrayList<ConversationItem>,
    val previousConversations: ArrayList<ConversationItem>,
    val bulletinBoard: List<BulletinItem>
) : ConversationState() {
    /**
     * The text starts with "Success" rather than the class name.
     */
    override fun toString(): String =
        "Success(openConversations=$openConversations, previousConversations=$previousConversations, bulletinBoard=$bulletinBoard)"
}
