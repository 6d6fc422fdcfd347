/*
 * Holds one menu-style chat message and exposes some of its fields through the inherited
 * NamedItem, FormValidationSummary and Toggleable contracts.
 */
package com.belretec.messenger.chat

/**
 * A chat message that offers a menu of options to choose from.
 */
data class ChatMenu(
    val messageId: String,
    val responsesIds: List<String>,
    val timestamp: String,
    val timestampVisible: Boolean,
    val state: BaseStatus,
    val isSeen: Boolean,
    @get:JvmName("getMenuTitle") val title: String?,
    val message: String,
    val horizontalAlignment: Boolean,
    val options: ArrayList<ChatMenuOption>,
    val isBot: Boolean,
    val avatarUrl: String?
) : NamedItem(messageId), FormValidationSummary, Toggleable {
    override fun getValidity() = state
    override fun getRules() = responsesIds
    /**
     * getTitle returns the timestamp; the title property is renamed to getMenuTitle on the JVM so
     * its getter does not clash with this method.
     */
    override fun getTitle(): String = timestamp
    override fun isReady() = isSeen
    override fun getLabel(): String = messageId
}
