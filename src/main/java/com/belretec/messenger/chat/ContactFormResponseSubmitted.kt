/*
 * Message carrying a submitted contact-form response, its reply target and optional sender
 * details.
 */
package com.belretec.messenger.chat

data class ContactFormResponseSubmitted internal constructor(
    val responseId: String,
    val replyToMessageId: String,
    val message: String,
    val email: String?,
    val name: String?,
) : BaseMessage()
